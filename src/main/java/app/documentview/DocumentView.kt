/*
 * Renders a document item as a column aligned to the top and centred horizontally, showing the
 * item's title in the app's title typography.
 */
package app.documentview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import documents.model.DocumentViewItem as Document
import app.ui.typography.AppTypography.title as h1

object DocumentView {

    @Composable
    fun render(document: Document) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = document.title,
                style = h1
            )

            // This fixed 20 dp gap sits inside the column, below the title, so it adds to the
            // column's own height.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
