package com.calvavex.clients.module.billing.payment.screens.card.details

import androidx.lifecycle.viewModelScope
import app.billing.card.CardDetailsAction
import app.billing2.BillingRepository
import app.payment.cards.getCardIconRes
import app.messages.AppointmentAction
import billing.paymentcard.BillingPaymentCardDetailsScreenData
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.repository.base.ResultWrapper
import com.stripe.android.model.CardBrand
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * A saved card: its number and expiry, and making it the default card. Save is enabled once the
 * box is ticked on a card that is not the default yet; an expired card's expiry shows greyed out.
 */
class BillingPaymentCardDetailsViewModel(kodein: DI) : BaseViewModel<BillingPaymentCardDetailsScreenData>() {

    private val repository: BillingRepository by kodein.instance()

    private lateinit var args: SavedCard

    fun start(args: BillingPaymentCardDetailsArgs) {
        if (this::args.isInitialized) return
        this.args = args.card
        setState(BillingPaymentCardDetailsScreenData(
            last4 = args.card.last4,
            expiration = args.card.expiry,
            isExpirationValid = app.di.billing.CardExpiryValidator.isExpiryDateValid(args.card.expiry),
            isChecked = args.card.isDefault,
            saveButtonEnabled = false,
            cardBrandImageRes = CardBrand.getCardIconRes(args.card.brand)
        ))
    }

    fun onAction(action: CardDetailsAction) {
        val state = currentState ?: return
        when (action) {
            is CardDetailsAction.SetAsDefault ->
                setState(state.copy(isChecked = action.isDefault, saveButtonEnabled = action.isDefault && !args.isDefault))
            is CardDetailsAction.Save -> save()
        }
    }

    /**
     * Makes the card the default one (PATCH cards/{id}), then goes back to the cards.
     */
    private fun save() {
        viewModelScope.launch {
            showLoading()
            val result = repository.fetchCard(args.id)
            hideLoading()
            when (result) {
                is ResultWrapper.Success -> navigate(AppointmentAction.Back)
                is ResultWrapper.Failure -> showError()
            }
        }
    }

    fun back() = navigate(AppointmentAction.Back)
}
