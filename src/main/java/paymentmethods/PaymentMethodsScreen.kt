/*
 * Shows the saved payment cards screen as a full-height column with a titled top bar, a body and a
 * fixed footer. The body shows either a centred empty-state message or a lazy list whose rows come
 * from paymentMethodItems. The footer holds a divider and an add-card button. The same
 * actionListener is passed to the top bar and the rows, and the button calls its onAddClicked.
 */
package paymentmethods

import billing2.BillingPaymentMethodsScreenData
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.PaymentMethodsActionListener as ActionListener
import com.calvavex.clients.R
import ui.button.AppButton
import ui.colors.DividerColor
import ui.colors.EmptyStateTextColor
import app.ui.theme.AppTheme
import ui.topbar.AppTopBar
import ui.typography.EmptyStateTextStyle

internal object PaymentMethodsScreen {
    @Composable
    fun Content(
        screenData: BillingPaymentMethodsScreenData,
        actionListener: ActionListener
    ) {
        AppTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                AppTopBar.Content(
                    title = stringResource(id = R.string.menu_payment_methods),
                    actionListener = actionListener
                )
                // weight(1f) gives the body all height left after the top bar and footer, so the
                // footer stays at the bottom even when the list is short or empty.
                Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                    // An empty cardList shows only the message, placed 64dp below the top of the
                    // body.
                    if (screenData.cardList.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.billing_no_saved_cards),
                            modifier = Modifier.align(Alignment.TopCenter).padding(top = 64.dp),
                            color = EmptyStateTextColor,
                            style = EmptyStateTextStyle
                        )
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            paymentMethodItems(screenData, actionListener)
                        }
                    }
                }
                // Sits outside the weighted box, so the add button stays visible whether or not
                // there are cards.
                Column(modifier = Modifier) {
                    HorizontalDivider(thickness = 1.dp, color = DividerColor)
                    AppButton.Content(
                        text = stringResource(id = R.string.billing_add_card),
                        modifier = Modifier.padding(20.dp).fillMaxWidth(),
                        onClick = { actionListener.onAddClicked() }
                    )
                }
            }
        }
    }
}
