/*
 * Builds one of two objects for the forms browser fragment on each call: a loading controller or a
 * view model factory.
 */
package app.documents

import app.appointment2.ViewModelFactory
import app.documents4.DocumentsLoadingController
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserFragment

// kind 0 builds the loading controller, any other kind the view model factory
class DocumentsFormsBrowserFactory(
    private val fragment: DocumentsFormsBrowserFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // requireContext throws if the fragment is not attached, so kind 0 must only be
                // invoked while it is.
                val context = fragment.requireContext()
                DocumentsLoadingController(context)
            }
            else -> {
                val args = fragment.args.document
                ViewModelFactory(args, fragment.dependencies)
            }
        }
    }
}
