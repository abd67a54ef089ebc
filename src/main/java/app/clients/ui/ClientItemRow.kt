/*
 * Draws one tappable client entry as a fixed-height row: the client name, an optional small dot
 * when there is new content, and a radio icon pushed to the far end. The item's isCurrent flag
 * drives both the semi-bold name and the checked radio drawable, so the two always agree. Tapping
 * anywhere on the row only calls the supplied callback. Which client is current is decided by
 * whoever builds the ClientItem.
 */
package app.clients.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.clients.ClientItem
import app.ui.checkbox.CheckboxPalette
import app.ui.painter.PainterImage
import app.ui.text.AppTypography
import com.calvavex.clients.R

object ClientItemComponents {

    /**
     * The row keeps no state of its own, so after a tap it looks the same until it is recomposed
     * with an updated item.
     */
    @Composable
    fun ClientItemRow(item: ClientItem, onClientSelected: () -> Unit) {
        val fontWeight = if (item.isCurrent) FontWeight.SemiBold else FontWeight.Normal

        // clickable comes before padding, so the touch area spans the full width, including the
        // 20dp horizontal insets.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .clickable { onClientSelected() }
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = item.clientName,
                maxLines = 1,
                style = AppTypography.body.copy(fontWeight = fontWeight)
            )

            if (item.hasNewContent) {
                // The gap is inside the condition, so rows without the dot leave no stray 8dp
                // space after the name.
                Spacer(modifier = Modifier.width(8.dp))

                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(CheckboxPalette.indicator, CircleShape)
                )
            }

            // This weighted spacer takes all remaining width, which pins the radio icon to the
            // right edge however short the name is.
            Spacer(modifier = Modifier.weight(1f))

            PainterImage.Image(
                painter = painterResource(
                    if (item.isCurrent) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked
                ),
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
