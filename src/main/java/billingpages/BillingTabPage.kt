/*
 * Renders one tab of the billing screen as a lazy column. BillingTabPage picks the page's data by
 * index, adds a balance header for invoice pages, then draws each list item as a section title, an
 * info text or a document row. Taps go to the BillingActionListener: pay from the header, and a
 * document opens from its row. Dates arrive as timestamp text and are reformatted for display,
 * with the raw text shown when parsing fails.
 */
package billingpages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.BillingActionListener
import app.billing.BillingDocumentsPageData
import app.billing.BillingViewAllScreenData
import app.billing.InfoText
import app.billing.SectionHeader
import app.billing7.DocumentType
import app.billing7.PaymentStatus
import app.ui.AppDivider
import app.ui.typography.AppTypography
import billing3.BillingDocumentItem
import com.calvavex.clients.R
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * One tab of the billing screen: page 0 the invoices under the balance and its pay button, page 1
 * the statements, page 2 the insurance statements.
 */
@Composable
fun BillingTabPage(page: Int, screenData: BillingViewAllScreenData, actionListener: BillingActionListener) {
    // Any page other than 0 or 1, including negative indexes or indexes past 2, shows the
    // insurance data.
    val pageData = when (page) {
        0 -> screenData.invoiceData
        1 -> screenData.statementData
        else -> screenData.insuranceData
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The header depends on the chosen data's type being Invoice, not on the page index.
        if (pageData.type == DocumentType.Invoice) {
            item { BalanceHeader(pageData, actionListener) }
        }
        // The when has no else branch, so an item of any other type draws nothing in its slot.
        items(pageData.listItems) { item ->
            when (item) {
                is SectionHeader -> Text(
                    text = item.title,
                    style = AppTypography.title,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
                )
                is InfoText -> Text(text = item.text, style = AppTypography.body, modifier = Modifier.padding(16.dp))
                is BillingDocumentItem -> DocumentRow(item, actionListener)
            }
        }
    }
}

@Composable
private fun BalanceHeader(pageData: BillingDocumentsPageData, actionListener: BillingActionListener) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = pageData.balanceData.totalBalance, style = AppTypography.body, modifier = Modifier.weight(1f))
        // When isPayButtonVisible is false, the button is left out. When isPayButtonEnabled is
        // false, the button stays shown but ignores taps.
        if (pageData.balanceData.isPayButtonVisible) {
            Button(onClick = actionListener::onPayClick, enabled = pageData.balanceData.isPayButtonEnabled) {
                Text(text = stringResource(R.string.billing_pay))
            }
        }
    }
    AppDivider.Content()
}

/**
 * A document's title, date and amount; invoices show whether they are paid or past due.
 */
@Composable
private fun DocumentRow(item: BillingDocumentItem, actionListener: BillingActionListener) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable { actionListener.onDocumentClick(item) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(text = item.title, style = AppTypography.body, modifier = Modifier.weight(1f))
            // Every document type except Statement shows its amount.
            if (item.type != DocumentType.Statement) Text(text = item.amount, style = AppTypography.body)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(text = displayDate(item.date), style = AppTypography.detail, modifier = Modifier.weight(1f))
            // Status shows only for invoices with isStatusVisible set. Any status other than PAID
            // reads as past due.
            if (item.type == DocumentType.Invoice && item.isStatusVisible) {
                Text(
                    text = stringResource(if (item.status == PaymentStatus.PAID) R.string.paid else R.string.past_due),
                    style = AppTypography.caption
                )
            }
        }
    }
}

/**
 * Reads the timestamp with a general time zone and shows it as an abbreviated month, an unpadded
 * day and a four-digit year. Both formats use the device's default locale and time zone, so the
 * shown day can differ from the day written in the timestamp. parse(String) ignores any text after
 * a valid timestamp.
 */
private fun displayDate(date: String): String = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(date)?.let { SimpleDateFormat("MMM d, yyyy").format(it) }.orEmpty()
} catch (e: ParseException) {
    // Text that doesn't parse is shown as received, so one bad date doesn't break the row.
    date
}
