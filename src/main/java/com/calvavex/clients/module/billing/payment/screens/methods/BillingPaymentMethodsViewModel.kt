package com.calvavex.clients.module.billing.payment.screens.methods

import androidx.lifecycle.viewModelScope
import app.billing2.BillingRepository
import app.billing8.OpenCardDetailsScreen
import app.messages.AppointmentAction
import app.messages.GeneralError
import billing.payment.BillingPaymentCard
import billing2.BillingPaymentMethodsScreenData
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsArgs
import com.calvavex.clients.module.billing.payment.screens.card.details.SavedCard
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance
import strings.StringProvider

/**
 * The client's saved cards, the default one first.
 */
class BillingPaymentMethodsViewModel(kodein: DI) : BaseViewModel<BillingPaymentMethodsScreenData>() {

    private val repository: BillingRepository by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val stringProvider: StringProvider by kodein.instance()

    init {
        setState(BillingPaymentMethodsScreenData(emptyList()))
    }

    /**
     * Loads the cards again, as the screen shows and after a card was added or changed.
     */
    fun load() {
        viewModelScope.launch {
            showLoading()
            val result = repository.fetchBillingData(preferenceRepository.currentClientId)
            hideLoading()
            when (result) {
                is ResultWrapper.Success -> setState(BillingPaymentMethodsScreenData(
                    result.value.cards.sortedByDescending { it.isDefault }.map {
                        BillingPaymentCard(it.id, it.last4.orEmpty(), it.brand.orEmpty(), it.expiry.orEmpty(), it.isDefault, false, false)
                    }
                ))
                is ResultWrapper.Failure -> showError()
            }
        }
    }

    fun back() = navigate(AppointmentAction.Back)

    /**
     * Opens the card form where card payments are open to the client, as the pay screen's "Add
     * card" does; elsewhere the access error shows (no card can be tokenized without the
     * practice's Stripe account).
     */
    fun addCard() {
        val environment = preferenceRepository.currentEnvironments
        if (environment.isAllowedPayments(preferenceRepository.currentClientId) && environment.hasCustomStripeAccount()) {
            navigate(AddCardDestination)
        } else {
            pushError(GeneralError(
                message = stringProvider.resolve(R.string.billing_access_error_message),
                title = stringProvider.resolve(R.string.billing_access_error_title),
                positiveButtonMessage = stringProvider.resolve(R.string.ok_upper_case)
            ))
        }
    }

    fun openCard(card: BillingPaymentCard) =
        navigate(OpenCardDetailsScreen(BillingPaymentCardDetailsArgs(SavedCard(card.id, card.number, card.brand, card.expiry, card.isDefault))))
}

/**
 * Opens the form that adds a card.
 */
object AddCardDestination : AppointmentAction
