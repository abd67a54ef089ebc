/*
 * Draws the billing tabs as Compose content that follows the view model's screen state. Taps on
 * the screen go through one listener object to the view model, which answers with destinations
 * that this fragment turns into navigation calls. Each time the fragment resumes, it asks the view
 * model to reload the balance and rows, which happens only after a visit to a pay screen or a
 * document.
 */
package com.calvavex.clients.module.billing.viewall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.actions.BillingActionListener
import app.billing.BillingViewAllScreenData
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import billing.BillingScreen
import billing3.BillingDocumentItem
import com.calvavex.clients.module.billing.viewall.viewmodel.BillingViewAllViewModel
import com.calvavex.clients.module.billing.viewall.viewmodel.PayBalanceDestination
import com.calvavex.clients.module.billing.viewall.viewmodel.PayBalanceWithCardDestination
import com.calvavex.clients.OpenBillingPaymentPayWithCardScreen
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs
import app.navigation.OpenInvoiceDetailsScreen
import com.calvavex.clients.OpenInvoiceDetailsScreen as NavigateToBillingDocument
import com.calvavex.clients.R

/**
 * The client's billing: invoices with the balance due, statements and insurance, in tabs.
 */
class BillingViewAllFragment : BaseViewModelFragment<BillingViewAllScreenData, BillingViewAllViewModel>() {

    /**
     * The getter is renamed on the JVM because its default name, getViewModel, would clash with
     * the override below. The view model comes from the base class's viewModelFactory.
     */
    @get:JvmName("billingViewModel") val viewModel: BillingViewAllViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingViewAllViewModel = viewModel

    /**
     * Maps the screen's callbacks onto the view model: invoke is the back action, onPayClick pays
     * the balance and onDocumentClick opens the tapped document. host hands back this fragment.
     */
    private val actionListener = object : BillingActionListener {
        override val host: Any get() = this@BillingViewAllFragment

        override fun invoke() = viewModel.back()

        override fun onPayClick() = viewModel.payBalance()

        override fun onDocumentClick(item: BillingDocumentItem) = viewModel.openDocument(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // observeAsState yields null until the LiveData holds a value.
                val screenState by viewModel.screenState.observeAsState()
                // Nothing is drawn while there is no state or its data is null.
                screenState?.data?.let { BillingScreen.Content(it, actionListener) }
            }
        }

    override fun onResume() {
        super.onResume()
        // Reloads only if the client left for payment or a document since the last load; otherwise
        // the call does nothing.
        viewModel.reloadBalanceIfStale()
    }

    /**
     * This screen handles no one-off events, so every event is dropped.
     */
    override fun createEventHandler(): (AppointmentAction) -> Unit = {}

    override fun onStateChanged(state: BillingViewAllScreenData) {
        // The Compose content follows the state itself.
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        // Destinations not listed here are ignored. The com.calvavex OpenInvoiceDetailsScreen is
        // imported under another name so that it does not clash with the app.navigation type
        // matched here; it carries the tapped document's args.
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            is PayBalanceDestination -> findNavController().navigate(R.id.navBillingPayment)
            is PayBalanceWithCardDestination ->
                findNavController().navigate(OpenBillingPaymentPayWithCardScreen(BillingPaymentPayWithCardArgs(null)))
            is OpenInvoiceDetailsScreen -> findNavController().navigate(NavigateToBillingDocument(destination.billingDocumentArgs))
        }
    }
}
