/*
 * Shows a document preview item's text centred in a box that fills the available space. It uses 28
 * dp vertical padding, the palette's text colour and the body typography.
 */
package ui.document

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.AppColors as CheckboxPalette
import documents.model.DocumentPreviewItem as Document
import typography.AppTypography

object DocumentPreview {
    @Composable
    fun renderDocument(document: Document) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            val text = document.text
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 28.dp).align(Alignment.Center),
                color = CheckboxPalette.textColor,
                style = AppTypography.body
            )
        }
    }
}
