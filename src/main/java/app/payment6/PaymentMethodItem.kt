/*
 * Draws one payment method as a clickable row with an icon and a label. The selection flag picks
 * the colours for both parts, and the enabled flag turns off clicks without changing how the row
 * looks.
 */
package app.payment6

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

public class PaymentMethodItem public constructor(
    private val isEnabled: Boolean,
    private val onClick: () -> Unit,
    private val item: PaymentMethod,
    private val isSelected: Boolean,
) {
    @Composable
    public fun Content() {
        // The whole row is the click target and fills all the space its parent gives it; when
        // isEnabled is false, taps are ignored.
        val modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = isEnabled, onClick = onClick)
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            val painter = painterResource(item.iconRes)
            // Only a selected row tints its icon with g(); an unselected icon uses e(), the same
            // colour as an unselected label.
            val tint = if (isSelected) MaterialTheme.colors.g() else MaterialTheme.colors.e()
            // The size is applied before the padding, so the 16dp padding on each side leaves 50 -
            // 32 = 18dp of width for the icon. A null contentDescription means accessibility
            // services read only the label.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(50.dp).padding(horizontal = 16.dp),
                alpha = LocalContentAlpha.current,
                colorFilter = ColorFilter.tint(tint),
            )
            // A selected label uses d() rather than the icon's g(), so the text and icon colours
            // differ when selected.
            Text(
                text = stringResource(item.labelRes),
                modifier = Modifier.padding(end = 16.dp),
                color = if (isSelected) MaterialTheme.colors.d() else MaterialTheme.colors.e(),
                style = MaterialTheme.typography.h6,
            )
        }
    }
}
