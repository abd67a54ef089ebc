package com.calvavex.clients.module.billing.payment.screens.pay.invoice

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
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
        payViewModel.payInvoice(BillingPaymentPayInvoiceFragmentArgs.fromBundle(requireArguments()).billingPaymentPayInvoiceArgs.invoiceId)
    }
}

class BillingPaymentPayInvoiceViewModel(kodein: DI) : BillingPaymentPayViewModel(kodein) {
    fun payInvoice(invoiceId: String) = start(invoiceId)
}
