package paymentmethods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.PaymentMethodsActionListener
import app.ui.typography.AppTypography
import billing.payment.BillingPaymentCard
import billing2.BillingPaymentMethodsScreenData
import com.calvavex.clients.R
import ui.colors.DividerColor

/**
 * One row per saved card: its brand and last digits, its expiry, and whether it is the default;
 * tapping a row opens the card.
 */
internal fun LazyListScope.paymentMethodItems(
    screenData: BillingPaymentMethodsScreenData,
    actionListener: PaymentMethodsActionListener
) {
    items(screenData.cardList) { card: BillingPaymentCard ->
        Column(modifier = Modifier.fillMaxWidth().clickable { actionListener.onCardClicked(card) }) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(R.string.billing_card_brand_last4_format, card.brand, card.number), style = AppTypography.body)
                    Text(text = card.expiry, style = AppTypography.detail)
                }
                if (card.isDefault) {
                    Text(text = stringResource(R.string.billing_default_card), style = AppTypography.caption)
                }
            }
            HorizontalDivider(thickness = 1.dp, color = DividerColor)
        }
    }
}
