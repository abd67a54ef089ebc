package securitysettings

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The card form's text styles: a field's label and its value.
 */
object Typography {
    val labelStyle = TextStyle(fontSize = 14.sp)
    val valueStyle = TextStyle(fontSize = 16.sp)
}
