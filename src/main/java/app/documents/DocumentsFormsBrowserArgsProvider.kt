package app.documents

import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserFragment

// kind 0 supplies the fragment arguments, any other kind the fragment itself
class DocumentsFormsBrowserArgsProvider(
    private val fragment: DocumentsFormsBrowserFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Missing arguments fail at once, naming the fragment, instead of returning null.
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
