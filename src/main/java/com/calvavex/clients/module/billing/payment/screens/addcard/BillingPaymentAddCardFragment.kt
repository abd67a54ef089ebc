/*
 * Shows the shared BillingPaymentForm bound to the add-card view model, which the base fragment
 * also reaches through getViewModel. That view model sets the form's title and button text and
 * hides the save-card option.
 */
package com.calvavex.clients.module.billing.payment.screens.addcard

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.billing.typetokens.BillingPaymentBaseFragment
import com.calvavex.clients.module.billing.payment.ui.BillingPaymentForm
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentBaseViewModel

/**
 * The payment methods' "Add card": the card form, which puts the card on file.
 */
class BillingPaymentAddCardFragment : BillingPaymentBaseFragment() {

    private val addCardViewModel: BillingPaymentAddCardViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingPaymentBaseViewModel = addCardViewModel

    override val contentBuilder: @Composable () -> Unit = { BillingPaymentForm(addCardViewModel) }

}
