package app.ui.widget

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A thin line between parts of a form.
 */
object WidgetContent {
    @Composable
    fun Content(modifier: Modifier = Modifier, color: Color) {
        HorizontalDivider(modifier = modifier, color = color)
    }
}
