/*
 * Shows the invoice balance and the whole balance as two radio buttons and reports a tap on the
 * one not yet picked. Each call of setAmountInfo rebinds the texts, the enabled state and the
 * checked states from the given info, and replaces both click listeners.
 */
package com.calvavex.clients.module.billing.payment.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import billing.payment.BillingPaymentAmountInfo
import com.calvavex.clients.databinding.ViewBillingPaymentAmountBinding

/**
 * The choice between paying the invoice's balance and the whole balance, as two radio buttons.
 */
class BillingPaymentAmountViewOld @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBillingPaymentAmountBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows [info]; a tap on a balance not yet picked calls its callback.
     */
    fun setAmountInfo(info: BillingPaymentAmountInfo, onTotalBalanceClick: () -> Unit, onInvoiceBalanceClick: () -> Unit) {
        with(binding) {
            rbTotalBalance.setOnClickListener(null)
            rvInvoiceBalance.setOnClickListener(null)
            rbTotalBalance.text = info.totalBalanceText
            rvInvoiceBalance.text = info.invoiceBalanceText
            // Only the whole-balance button can be disabled by the info.
            rbTotalBalance.isEnabled = info.totalBalanceEnabled
            rbTotalBalance.isChecked = info.totalBalanceChecked
            rvInvoiceBalance.isChecked = info.invoiceBalanceChecked
            // The guard uses the info from the latest call, since each call replaces the
            // listeners; tapping the balance already picked does nothing.
            rbTotalBalance.setOnClickListener { if (!info.totalBalanceChecked) onTotalBalanceClick() }
            rvInvoiceBalance.setOnClickListener { if (!info.invoiceBalanceChecked) onInvoiceBalanceClick() }
        }
    }
}
