package appointment.request2

import com.calvavex.clients.module.appointment.request.screens.finish.AppointmentRequestFinishFragment

/**
 * Kind 0 returns the fragment's arguments, any other kind returns the fragment itself.
 */
class FragmentArgumentsProvider(
    private val fragment: AppointmentRequestFinishFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 never returns null; missing arguments throw IllegalStateException.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
