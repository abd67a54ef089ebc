/*
 * Acts as a no-argument function that returns the fragment's arguments for index 0, failing when
 * they are null, and the fragment itself for any other index.
 */
package documents

import com.calvavex.clients.module.documents.pdfviewer.ui.DocumentPdfViewerFragment

class FragmentArgumentAccessor(val fragment: DocumentPdfViewerFragment, val index: Int) : () -> Any {
  override fun invoke(): Any =
      when (index) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment ${this.fragment} has null arguments")
        else -> fragment
      }
}
