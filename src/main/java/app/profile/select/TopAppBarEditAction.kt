/*
 * Renders the top bar's Edit text only when the screen data marks the edit button visible, and
 * sends code 2 to the action listener on click.
 */
package app.profile.select

import app.payments.internal.PaymentPayloadHolder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clients.ProfileSelectScreenData
import com.calvavex.clients.R
import fonts.AppFonts
import typography.AppTypography

class TopAppBarEditAction(
    private val screenData: ProfileSelectScreenData,
    private val actionListener: PaymentPayloadHolder
) {
    /**
     * The function is declared as a RowScope extension so it can be called inside TopAppBar's
     * actions slot, and the caller uses run to supply that receiver.
     */
    @Composable
    fun RowScope.invoke() {
        if (screenData.editButtonVisible) {
            // A null indication removes the press ripple from the text. The interaction source and
            // click handler are remembered, so recomposition does not recreate them.
            Text(
                text = stringResource(R.string.edit),
                modifier = Modifier
                    .padding(end = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(actionListener) {
                            ProfileSelectAction(actionListener, 2) // edit
                        }
                    ),
                style = AppTypography.body.copy(fontSize = 16.sp, fontFamily = AppFonts.regular)
            )
        }
    }
}
