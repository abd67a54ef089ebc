/*
 * Lists the client's saved cards in a Compose screen, with an add button and a tap on each card.
 * Each time the screen starts, the view model reloads the cards. Taps go through one listener to
 * the view model, which answers with destinations. This fragment turns those into navigation:
 * back, the add-card form, or the details of the tapped card.
 */
package com.calvavex.clients.module.billing.payment.screens.methods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.actions.PaymentMethodsActionListener
import app.billing8.OpenCardDetailsScreen
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import billing.payment.BillingPaymentCard
import billing2.BillingPaymentMethodsScreenData
import com.calvavex.clients.OpenBillingPaymentCardDetailsScreen
import com.calvavex.clients.R
import paymentmethods.PaymentMethodsScreen

/**
 * The drawer's payment methods: the client's saved cards, and adding one.
 */
class BillingPaymentMethodsFragment : BaseViewModelFragment<BillingPaymentMethodsScreenData, BillingPaymentMethodsViewModel>() {

    /**
     * Scoped to this fragment, so the loaded cards survive a configuration change; the factory
     * comes from the base fragment.
     */
    private val screenViewModel: BillingPaymentMethodsViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingPaymentMethodsViewModel = screenViewModel

    private val actionListener = object : PaymentMethodsActionListener {
        override fun invoke() = screenViewModel.back()

        override fun onAddClicked() = screenViewModel.addCard()

        // Hands over the whole card; the view model copies it into the details screen's arguments.
        override fun onCardClicked(card: BillingPaymentCard) = screenViewModel.openCard(card)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val screenState by screenViewModel.screenState.observeAsState()
                // Draws nothing until the state holds data; the view model sets an empty list when
                // it is created, so that list shows until a load finishes.
                screenState?.data?.let { PaymentMethodsScreen.Content(it, actionListener) }
            }
        }

    /**
     * Loads the cards each time the screen shows, so a card added or changed meanwhile is listed.
     */
    override fun onStart() {
        super.onStart()
        screenViewModel.load()
    }

    override fun createEventHandler(): (AppointmentAction) -> Unit = {}

    override fun onStateChanged(state: BillingPaymentMethodsScreenData) {
        // The Compose content follows the state itself.
    }

    /**
     * OpenCardDetailsScreen carries the card that openCard built; any other destination is ignored
     * here.
     */
    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            is AddCardDestination -> findNavController().navigate(R.id.navBillingPaymentAddCard)
            is OpenCardDetailsScreen -> findNavController().navigate(OpenBillingPaymentCardDetailsScreen(destination.args))
        }
    }
}
