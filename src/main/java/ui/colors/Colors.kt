package ui.colors

import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors

// The colours of lines between parts of a screen and of its empty-state text.
val DividerColor = AppColors.divider
val EmptyStateTextColor = Color(0xFF7B8794)
