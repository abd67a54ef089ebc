/*
 * Acts as a zero-argument factory for the consent fragment, and kind decides which object each
 * call builds.
 */
package documents.consent

import app.appointment2.ViewModelFactory
import app.documents4.DocumentsLoadingController
import com.calvavex.clients.module.documents.consent.DocumentsConsentFragment
import com.calvavex.clients.module.documents.consent.DocumentsConsentFragmentArgs

class DocumentsConsentProvider(
    val fragment: DocumentsConsentFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 builds a loading controller from the fragment's context; any other value builds a
        // ViewModelFactory from the navigation arguments' document and the fragment's injector.
        return when (kind) {
            0 -> {
                // requireContext throws if the fragment is not attached, so kind 0 must be invoked
                // only while attached.
                val context = fragment.requireContext()
                DocumentsLoadingController(context)
            }
            else -> {
                val instance = fragment.navArgs.value as DocumentsConsentFragmentArgs
                val documentsConsentArgs = instance.document
                ViewModelFactory(documentsConsentArgs, fragment.injector)
            }
        }
    }
}
