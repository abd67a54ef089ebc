package ui.typography

import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the settings screens.
 */
object AppTypography {
    val SectionTitle: TextStyle = app.ui.typography.AppTypography.title
}
