package ui.colors

import androidx.compose.ui.graphics.Color

/**
 * Behind the pages of a PDF.
 */
val PageListBackgroundColor = Color(0xFFE4E7EB)
