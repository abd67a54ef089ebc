package ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Small bold labels, such as a status badge.
 */
val H7 = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold)
