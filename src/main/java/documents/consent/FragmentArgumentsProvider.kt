/*
 * Zero-argument provider that returns the fragment's arguments for kind 0 and the fragment itself
 * for any other kind.
 */
package documents.consent

import com.calvavex.clients.module.documents.consent.DocumentsConsentFragment

class FragmentArgumentsProvider(
    val fragment: DocumentsConsentFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Missing arguments fail at once with an IllegalStateException that names the
            // fragment.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
