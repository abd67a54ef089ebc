package ui.typography

import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.AppTypography

// The style of a list's empty-state text.
val EmptyStateTextStyle = AppTypography.body.copy(textAlign = TextAlign.Center)
