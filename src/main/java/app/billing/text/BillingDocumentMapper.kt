package app.billing.text

import billing3.BillingDocumentItem
import app.billing7.ClientBillingDocumentData
import app.billing7.PaymentStatus
import com.calvavex.clients.R
import app.strings.StringProvider
import app.strings.StringResolver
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
        val amount = clientBillingDocumentData.totalAmount

        return BillingDocumentItem(
            id = clientBillingDocumentData.id,
            title = clientBillingDocumentData.displayName,
            amountText = (stringProvider as StringResolver).getString(
                R.string.invoice_amount,
                AlertDialogSheet.formatAmount(amount)
            ),
            createDate = clientBillingDocumentData.date,
            isFirstInList = isFirstInList,
            isLastInList = isLastInList,
            isOverdue = isOverdue(clientBillingDocumentData),
            status = clientBillingDocumentData.displayStatus,
            isNew = clientBillingDocumentData.isNewForClient,
            documentType = clientBillingDocumentData.type
        )
    }

    /**
     * A status other than PAST_DUE or PAID gives false.
     */
    private fun isOverdue(clientBillingDocumentData: ClientBillingDocumentData): Boolean {
        val status = clientBillingDocumentData.displayStatus
        return status == PaymentStatus.PAST_DUE || status == PaymentStatus.PAID
    }
}
