package paymentmethods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.PaymentMethodsActionListener
import app.payment.cardui.PaymentCardRow
import billing.payment.BillingPaymentCard
import billing2.BillingPaymentMethodsScreenData
import ui.colors.DividerColor

/**
 * One row per saved card (the tree's PaymentCardRow: brand icon, last digits, expiry, whether it is
 * the default); tapping a row opens the card.
 */
internal fun LazyListScope.paymentMethodItems(
    screenData: BillingPaymentMethodsScreenData,
    actionListener: PaymentMethodsActionListener
) {
    items(screenData.cardList) { card: BillingPaymentCard ->
        PaymentCardRow.renderCard(card, Modifier.clickable { actionListener.onCardClicked(card) })
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
    }
}
