/*
 * Pays one invoice with a new card, using the shared payment form and a view model started from
 * the invoice id in the arguments. When a paid screen is dismissed, it posts a fragment result so
 * the screen that opened it can react. It then lets the base fragment handle the destination.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.invoice

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.messages.AppointmentAction
import app.messages.DismissDestination
import app.billing.typetokens.BillingPaymentBaseFragment
import com.calvavex.clients.module.billing.payment.ui.BillingPaymentForm
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentBaseViewModel
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentPayViewModel
import org.kodein.di.DI

/**
 * Pays one invoice, what is left on it, with a new card.
 */
class BillingPaymentPayInvoiceFragment : BillingPaymentBaseFragment() {

    private val payViewModel: BillingPaymentPayInvoiceViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingPaymentBaseViewModel = payViewModel

    override val contentBuilder: @Composable () -> Unit = { BillingPaymentForm(payViewModel) }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so start may see the same invoice id more than once.
        payViewModel.payInvoice(BillingPaymentPayInvoiceFragmentArgs.fromBundle(requireArguments()).billingPaymentPayInvoiceArgs.invoiceId)
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        // A paid invoice tells the screen it was opened from (its document) before closing.
        if (destination is DismissDestination && payViewModel.paid) {
            // Set before super handles the destination. An opener listening on PAY_INVOICE_KEY
            // reads true under PAY_INVOICE_RESULT_KEY.
            setFragmentResult(PAY_INVOICE_KEY, bundleOf(PAY_INVOICE_RESULT_KEY to true))
        }
        super.onDestinationChanged(destination)
    }

    companion object {
        const val PAY_INVOICE_KEY: String = "PAY_INVOICE_KEY"
        const val PAY_INVOICE_RESULT_KEY: String = "PAY_INVOICE_RESULT_KEY"
    }
}

class BillingPaymentPayInvoiceViewModel(kodein: DI) : BillingPaymentPayViewModel(kodein) {
    /**
     * Only gives start an invoice-specific name; the base view model does the rest.
     */
    fun payInvoice(invoiceId: String) = start(invoiceId)
}
