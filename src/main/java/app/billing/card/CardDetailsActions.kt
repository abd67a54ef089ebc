package app.billing.card

import billing.paymentcard.BillingPaymentCardDetailsScreenData

/**
 * What the card details screen asks for: making the card the default, or saving the change.
 */
sealed interface CardDetailsAction {
    data class SetAsDefault(val isDefault: Boolean) : CardDetailsAction

    data class Save(val screenData: BillingPaymentCardDetailsScreenData) : CardDetailsAction

    companion object {
        fun setAsDefault(isDefault: Boolean): CardDetailsAction = SetAsDefault(isDefault)

        fun save(screenData: BillingPaymentCardDetailsScreenData): CardDetailsAction = Save(screenData)
    }
}

/**
 * Receives the card details screen's actions; invoking it with none goes back.
 */
interface CardDetailsActionListener : () -> Unit, (CardDetailsAction) -> Unit
