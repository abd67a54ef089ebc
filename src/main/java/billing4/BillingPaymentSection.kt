/*
 * Draws the payment-amount part of a billing screen: a title, a checkbox row for the total
 * balance, one for the invoice balance, a divider, and the payment-method heading. Each row's text
 * and checked state, plus the total row's enabled flag, are read from BillingPaymentAmountInfo.
 * Taps go to PaymentPayloadHolder's selection callbacks. Nothing is remembered here, so a check
 * mark changes only when a new info value is passed in on recomposition.
 */
package billing4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payments.internal.PaymentPayloadHolder
import billing.payment.BillingPaymentAmountInfo
import com.calvavex.clients.R
import ui.compose.BalanceOptionRow
import ui.palette.CheckboxPalette
import ui.typography.AppTypography

/**
 * A stateless holder, so any screen can call renderContent without creating an instance.
 */
object BillingPaymentSection {
    @Composable
    fun renderContent(info: BillingPaymentAmountInfo, actionListener: PaymentPayloadHolder) {
        Column(Modifier) {
            Text(
                text = stringResource(R.string.billing_payment_amount),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = AppTypography.sectionTitle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Both rows pass the same 55dp frame, 28dp height, 13dp top padding and accent
            // palette, so they line up and look alike.
            BalanceOptionRow.Content(
                info.totalBalanceText, info.totalBalanceChecked,
                modifier = Modifier
                    .height(55.dp),
                height = 28.dp,
                topPadding = 13.dp,
                enabled = info.totalBalanceEnabled,
                checkboxPalette = CheckboxPalette.accent,
            ) {
                // Runs on a tap on the total balance row; the box is not toggled here.
                actionListener.onTotalBalanceSelected()
            }
            // The invoice balance option keeps the row's default enabled state
            BalanceOptionRow.Content(
                info.invoiceBalanceText, info.invoiceBalanceChecked,
                modifier = Modifier
                    .height(55.dp),
                height = 28.dp,
                topPadding = 13.dp,
                checkboxPalette = CheckboxPalette.accent,
            ) {
                // Invoice row's counterpart of the total balance callback.
                actionListener.onInvoiceBalanceSelected()
            }
            // The 20dp gaps here and after the divider space it evenly between the rows and the
            // next heading.
            Spacer(modifier = Modifier.height(20.dp))
            // Inset by the same 20dp as the section titles, 1dp thick, in the palette's divider
            // colour.
            HorizontalDivider(
                Modifier.padding(horizontal = 20.dp),
                1.dp,
                CheckboxPalette.divider
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The column ends with this heading; nothing under it is drawn by this method.
            Text(
                text = stringResource(R.string.billing_payment_method),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = AppTypography.sectionTitle
            )
        }
    }
}
