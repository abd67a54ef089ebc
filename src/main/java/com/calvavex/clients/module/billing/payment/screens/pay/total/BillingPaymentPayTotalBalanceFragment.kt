/*
 * Pays the whole balance with a new card through the shared payment form, which shows no header
 * here. Its view model starts with no invoice id when it is created. Because the view model
 * outlives configuration changes, that start runs once per view model rather than once per view.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.total

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.billing.typetokens.BillingPaymentBaseFragment
import com.calvavex.clients.module.billing.payment.ui.BillingPaymentForm
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentBaseViewModel
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentPayViewModel
import org.kodein.di.DI

/**
 * Pays the whole balance with a new card (the home's "Pay now" with no card on file).
 */
class BillingPaymentPayTotalBalanceFragment : BillingPaymentBaseFragment() {

    private val payViewModel: BillingPaymentPayTotalBalanceViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingPaymentBaseViewModel = payViewModel

    override val contentBuilder: @Composable () -> Unit = { BillingPaymentForm(payViewModel) }
}

class BillingPaymentPayTotalBalanceViewModel(kodein: DI) : BillingPaymentPayViewModel(kodein) {
    init {
        start(null)
    }
}
