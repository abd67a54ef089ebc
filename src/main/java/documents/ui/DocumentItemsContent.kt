/*
 * Draws the list row at a given index according to the item's runtime type. A DocumentViewItem
 * gets a top spacer and then a DocumentView, and a DocumentPreviewItem gets a preview. An app
 * Document gets a card wired to the action listener so taps reach the screen's handler.
 */
package documents.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import documents.model.DocumentsActionListener as TaggedDelegate
import app.document.DocumentCard
import app.documentview.DocumentView
import ui.document.DocumentPreview
import documents.model.DocumentListItem
import documents.model.DocumentPreviewItem
import documents.model.DocumentViewItem
import documents.model.DocumentsScreenData

// Renders one row of the documents list; the last row gets extra bottom space.
class DocumentItemsContent(
    private val items: List<DocumentListItem>,
    private val actionListener: TaggedDelegate,
    private val screenData: DocumentsScreenData
) {

    @Composable
    operator fun invoke(index: Int) {
        // index must be valid for items; an out-of-range index throws IndexOutOfBoundsException.
        val item = items[index]

        // Used as a statement, so an item of any other type draws nothing here but can still
        // receive the trailing spacer.
        when (item) {
            is DocumentViewItem -> {
                // A view item at index 0 gets 20 dp of space above it, and any later one 40 dp.
                Spacer(
                    modifier = Modifier
                        .height(
                            if (index == 0) {
                                20.dp
                            } else {
                                40.dp
                            }
                        )
                )
                DocumentView.render(item)
            }
            is DocumentPreviewItem -> {
                DocumentPreview.renderDocument(document = item)
            }
            is app.document.Document -> {
                DocumentCard.render(
                    document = item,
                    actionListener = actionListener
                )
            }
        }

        // Checks against screenData.items rather than items; DocumentsScreen passes the same list
        // for both, so the 100 dp spacer lands under the final row.
        if (index == screenData.items.lastIndex) {
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
