/*
 * Renders single rows of paged lists and single pages of a pager, choosing what to draw by the
 * runtime type of each entry. The two list functions read one entry from LazyPagingItems by index.
 * Section headers get a spacer and then header content, and other matched types get their own item
 * content. A bottom spacer follows the final index. The pager function maps a page number to one
 * of three billing summaries.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.appointment.ui.AppointmentItem
import app.appointment.ui.AppointmentItemContent
import app.billing.BillingActionListener
import billing3.BillingDocumentItem
import app.billing.BillingDocumentItemContent
import app.billing.BillingListItem
import app.billing.BillingSectionHeader
import app.billing.BillingSectionHeaderContent
import app.billing.viewall.BillingSummaryContent
import app.billing.BillingViewAllScreenData
import app.ui.appointments.AppointmentListEntry
import app.ui.appointments.AppointmentSectionHeader
import app.ui.appointments.AppointmentSectionHeaderContent
import invoices.InvoiceItemRow
import invoices.ui.InvoiceItemRowContent

@Composable
internal fun LazyItemScope.AppointmentListItemContent(
    index: Int,
    items: LazyPagingItems<AppointmentListEntry>,
    actionListener: ActionListener,
) {
    // Indexing LazyPagingItems tells Paging which position is on screen so it can load more, and
    // it yields null for a placeholder that has not loaded yet; a null entry matches no branch
    // below and draws nothing.
    val item = items[index]
    if (item is AppointmentSectionHeader) {
        // The first header gets 20dp above it and every later header gets 40dp, which sets
        // sections apart while keeping the list top tight; for example, a header at index 5 gets
        // 40dp.
        Spacer(
            modifier = Modifier.height(if (index == 0) 20.dp else 40.dp)
        )
        AppointmentSectionHeaderContent.Content(item)
    } else if (item is AppointmentItem) {
        AppointmentItemContent.Content(item, actionListener)
    }
    // Extra bottom space after the last entry
    if (index == items.itemCount - 1) {
        // This check runs after the type branches, so it applies whatever the last entry is,
        // including a null placeholder.
        Spacer(
            modifier = Modifier.height(40.dp)
        )
    }
}

@Composable
internal fun PagerScope.BillingPagerPageContent(
    page: Int,
    screenData: BillingViewAllScreenData,
    actionListener: BillingActionListener,
) {
    // Only pages 0, 1 and 2 have content, and any other page number leaves the page empty.
    when (page) {
        0 -> BillingSummaryContent.Content(screenData.firstPage, actionListener)
        1 -> BillingSummaryContent.Content(screenData.secondPage, actionListener)
        2 -> BillingSummaryContent.Content(screenData.thirdPage, actionListener)
    }
}

@Composable
internal fun LazyItemScope.BillingListItemContent(
    index: Int,
    items: LazyPagingItems<BillingListItem>,
    actionListener: BillingActionListener,
) {
    val item = items[index]
    if (item is BillingSectionHeader) {
        // This follows the same spacing rule as the appointment headers, except that a header at
        // index 0 gets 12dp.
        Spacer(
            modifier = Modifier.height(if (index == 0) 12.dp else 40.dp)
        )
        BillingSectionHeaderContent.Content(item)
    } else if (item is BillingDocumentItem) {
        // Document rows take no listener, unlike the invoice rows below.
        BillingDocumentItemContent.Content(item)
    } else if (item is InvoiceItemRow) {
        InvoiceItemRowContent.Content(item, actionListener)
    }
    // Extra bottom space after the last entry
    if (index == items.itemCount - 1) {
        // The last billing entry gets 100dp of trailing space, compared with 40dp in the
        // appointment list.
        Spacer(
            modifier = Modifier.height(100.dp)
        )
    }
}
