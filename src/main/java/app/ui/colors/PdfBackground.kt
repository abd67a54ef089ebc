package app.ui.colors

import androidx.compose.ui.graphics.Color

/**
 * Behind the pages of a PDF.
 */
val PdfBackground = Color(0xFFE4E7EB)
