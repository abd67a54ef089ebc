package app.payments.internal

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The screen a dialog's answer goes back to; [context] is that screen.
 */
class PaymentPayloadHolder(val context: Fragment, val kind: Int) {
    /**
     * The screen whose actions the holder carries.
     */
    @JvmField
    val target: Fragment = context

    /**
     * Leaves the screen for the one before it.
     */
    fun navigateBack() {
        NavHostFragment.findNavController(context).popBackStack()
    }
}
