/*
 * Maps one client billing document record to a list row item. The total goes through an invoice
 * amount resource, and the caller supplies the first and last position flags. The status row is
 * shown or hidden by the document's display status.
 */
package app.billing.text

import billing3.BillingDocumentItem
import app.billing7.ClientBillingDocumentData
import app.billing7.PaymentStatus
import com.calvavex.clients.R
import strings.StringProvider
import app.format.AlertDialogSheet

class BillingDocumentMapper(
    private val stringProvider: StringProvider,
    private val billingTextFactory: BalanceTextFormatter
) {
    fun toDocumentModel(
        clientBillingDocumentData: ClientBillingDocumentData,
        isFirstInList: Boolean,
        isLastInList: Boolean
    ): BillingDocumentItem {
        // The total is not passed through abs, so its sign reaches formatAmount unchanged.
        val amount = clientBillingDocumentData.totalAmount

        // A null display name becomes an empty title.
        return BillingDocumentItem(
            id = clientBillingDocumentData.id,
            title = clientBillingDocumentData.displayName.orEmpty(),
            amount = stringProvider.getString(
                R.string.invoice_amount,
                AlertDialogSheet.formatAmount(amount)
            ),
            date = clientBillingDocumentData.date,
            isFirstInList = isFirstInList,
            isLastInList = isLastInList,
            isStatusVisible = isOverdue(clientBillingDocumentData),
            status = clientBillingDocumentData.displayStatus,
            isNewIndicatorVisible = clientBillingDocumentData.isNewForClient,
            type = clientBillingDocumentData.type
        )
    }

    /**
     * True only for PAST_DUE or PAID, so the status shows for those two values and is hidden for
     * every other value.
     */
    private fun isOverdue(clientBillingDocumentData: ClientBillingDocumentData): Boolean {
        val status = clientBillingDocumentData.displayStatus
        return status == PaymentStatus.PAST_DUE || status == PaymentStatus.PAID
    }
}
