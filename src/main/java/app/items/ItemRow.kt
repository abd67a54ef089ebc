/*
 * Renders an InfoText's text as one full-width row, centred in its Box with 28 dp of vertical
 * padding, in link-text colour and body typography.
 */
package app.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.InfoText
import app.ui.touch.LinkText
import app.ui.typography.AppTypography

object ItemRow {
    @Composable
    fun Content(item: InfoText) {
        // fillMaxWidth on the Box gives Center alignment the whole row width to centre within.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = item.text,
                modifier = Modifier.padding(vertical = 28.dp).align(Alignment.Center),
                color = LinkText.text,
                style = AppTypography.body
            )
        }
    }
}
