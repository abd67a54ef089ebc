/*
 * Binds one billing document row: the title, a reformatted date, an amount for invoices and
 * superbills only, and for invoices an optional paid or past-due badge and a new-item dot. The
 * Cell base supplies item, listener and context. syncUiWithItem sets the row's views on every
 * bind, so a recycled row does not show its previous item. Backgrounds come from the shared
 * dashboard helper based on list position, and taps go back to the listener.
 */
package com.calvavex.clients.utils.billing.adapter.cell

import android.content.res.ColorStateList
import android.view.View
import billing3.BillingDocumentItem
import app.billing7.DocumentType
import app.billing7.PaymentStatus
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemBillingDocumentBinding
import androidx.core.content.ContextCompat as ColorCompat
import app.ui3.DashboardItemBackgrounds
import app.ui3.ItemBackgroundProvider
import java.text.SimpleDateFormat

class BillingDocumentItemCell(binding: ItemBillingDocumentBinding) :
    Cell<BillingDocumentItem, ItemBillingDocumentBinding, BillingDocumentItemCellClickListener>(binding),
    ItemBackgroundProvider {

    /**
     * Delegates to the shared dashboard helper, so billing rows look the same as other dashboard
     * lists such as DocumentItemCell.
     */
    override fun getItemBackground(isFirst: Boolean, isLast: Boolean) =
        DashboardItemBackgrounds.getDashboardItemBackground(isFirst, isLast)

    override fun syncUiWithItem(binding: ItemBillingDocumentBinding) {
        item?.let { item ->
            with(binding) {
                title.text = item.title
                val parsedDate =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(item.date)
                date.text = parsedDate?.run { SimpleDateFormat("MMM d, yyyy").format(this) }
                // Only invoices and superbills carry an amount; other types clear the field.
                when (item.type) {
                    DocumentType.Invoice, DocumentType.Superbill ->
                        amount.text = item.amount
                    else -> amount.text = ""
                }

                if (item.type == DocumentType.Invoice) {
                    // The badge shows only when the item asks for it. Its text and colors are set
                    // only inside that branch.
                    invoiceStatus.visibility = if (item.isStatusVisible) View.VISIBLE else View.GONE
                    if (item.isStatusVisible) {
                        invoiceStatus.text =
                            context.getString(
                                when (item.status) {
                                    PaymentStatus.PAID -> R.string.paid
                                    PaymentStatus.PAST_DUE -> R.string.past_due
                                    else -> 0
                                })
                        invoiceStatus.setTextColor(
                            ColorCompat.getColor(
                                context,
                                when (item.status) {
                                    PaymentStatus.PAID -> R.color.green_500
                                    PaymentStatus.PAST_DUE -> R.color.red
                                    else -> 0
                                }
                            )
                        )
                        invoiceStatus.backgroundTintList =
                            ColorStateList.valueOf(
                                ColorCompat.getColor(
                                    context,
                                    when (item.status) {
                                        PaymentStatus.PAID -> R.color.green_100
                                        PaymentStatus.PAST_DUE -> R.color.red_100
                                        else -> 0
                                    }
                                )
                            )
                    }
                } else {
                    invoiceStatus.visibility = View.GONE
                }

                // For invoices that are not new, INVISIBLE keeps the dot's space reserved, so
                // invoice rows stay aligned. Other document types drop the dot entirely.
                statusCircle.visibility =
                    if (item.type == DocumentType.Invoice) {
                        if (item.isNewIndicatorVisible) View.VISIBLE else View.INVISIBLE
                    } else {
                        View.GONE
                    }
                invoiceBackground.setBackgroundResource(
                    getItemBackground(item.isFirstInList, item.isLastInList)
                )

                // This handler is set again on each bind and replaces the previous one, so a
                // recycled row reports its current item. A null listener makes the tap do nothing.
                root.setOnClickListener { listener?.onBillingDocumentClicked(item) }
            }
        }
    }
}
