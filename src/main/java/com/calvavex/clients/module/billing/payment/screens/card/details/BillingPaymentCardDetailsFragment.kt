/*
 * Shows one saved card in a Compose screen and lets the client make it the default. The card from
 * the argument bundle goes to the view model in onCreate. The view model publishes screen data,
 * which the ComposeView draws. The screen's callbacks go back to the view model through one
 * listener, and a Back destination pops this screen.
 */
package com.calvavex.clients.module.billing.payment.screens.card.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.billing.card.CardDetailsAction
import app.billing.card.CardDetailsActionListener
import app.billing.card.CardDetailsScreen
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import billing.paymentcard.BillingPaymentCardDetailsScreenData

/**
 * A saved card, opened from the payment methods; the client can make it the default card.
 */
class BillingPaymentCardDetailsFragment :
    BaseViewModelFragment<BillingPaymentCardDetailsScreenData, BillingPaymentCardDetailsViewModel>() {

    private val screenViewModel: BillingPaymentCardDetailsViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingPaymentCardDetailsViewModel = screenViewModel

    /**
     * Bridges the Compose screen to the view model: the argument-less invoke is the back arrow,
     * and every other action goes to onAction.
     */
    private val actionListener = object : CardDetailsActionListener {
        override fun invoke() = screenViewModel.back()

        override fun invoke(action: CardDetailsAction) = screenViewModel.onAction(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again after the fragment is recreated, but the view model outlives that and its
        // start ignores any call after the first, so a ticked box is not reset.
        screenViewModel.start(BillingPaymentCardDetailsFragmentArgs.fromBundle(requireArguments()).billingPaymentCardDetailsArgs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val screenState by screenViewModel.screenState.observeAsState()
                // Nothing is drawn until the state holds data; observeAsState gives null before
                // the first value.
                screenState?.data?.let { CardDetailsScreen.show(it, actionListener) }
            }
        }

    override fun createEventHandler(): (AppointmentAction) -> Unit = {}

    override fun onStateChanged(state: BillingPaymentCardDetailsScreenData) {
        // The Compose content follows the state itself.
    }

    /**
     * Only Back is handled; any other destination falls through the when and does nothing here.
     */
    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
        }
    }

    companion object {
        /**
         * The card details' destination in the dashboard's navigation graph.
         */
        @JvmField
        val FRAGMENT_ID = com.calvavex.clients.R.id.navPaymentCardDetails
    }
}
