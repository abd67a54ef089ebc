package com.calvavex.clients.module.billing.payment.viewmodel

import androidx.lifecycle.viewModelScope
import app.billing.payment.DiscardChangesEvent
import app.billing.payment.ScanCardDestination
import app.di.billing.CardExpiryValidator
import app.messages.DismissDestination
import billing.payment.BillingPaymentBaseScreenData
import billing.payment.CardField
import billing.payment.FieldData
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.stripe.android.cards.CardNumber
import com.stripe.android.model.CardBrand
import kotlinx.coroutines.launch
import paymentcard.CardInfo
import strings.StringProvider

/**
 * The card form shared by adding a card and paying with a new card: the cardholder's name, the
 * card number, its expiry (MM/YY), security code and ZIP code. Each field is checked when the
 * form is sent, and one that fails shows its error instead of sending.
 */
abstract class BillingPaymentBaseViewModel(protected val stringProvider: StringProvider) :
    BaseViewModel<BillingPaymentBaseScreenData>() {

    /**
     * Starts the form with its title, button text and whether a new card may be kept on file.
     */
    protected fun startForm(title: String, payButtonText: String, isSaveCardVisible: Boolean) {
        if (currentState != null) return
        setState(BillingPaymentBaseScreenData.EMPTY.copy(
            title = title,
            payButtonText = payButtonText,
            isSaveCardVisible = isSaveCardVisible,
            expirationDateErrorText = stringProvider.resolve(R.string.billing_validation_expiration_error)
        ))
    }

    /**
     * What the fields hold now; the brand is the card number's.
     */
    val cardInfo: CardInfo
        get() {
            val data = currentState ?: BillingPaymentBaseScreenData.EMPTY
            val number = data.cardNumberData.text.filter(Char::isDigit)
            return CardInfo(
                cardholderName = data.cardholderNameFieldState.text.trim(),
                cardholderNameValid = data.cardholderNameFieldState.text.isNotBlank(),
                cardNumber = number,
                cardNumberValid = isCardNumberValid(number),
                cardBrand = CardBrand.fromCardNumber(number).displayName,
                expiration = data.expirationFieldState.text,
                expirationValid = isExpirationValid(data.expirationFieldState.text),
                securityCode = data.securityCodeFieldState.text,
                securityCodeValid = isSecurityCodeValid(data.securityCodeFieldState.text, number),
                zipCode = data.zipCodeFieldState.text.trim(),
                zipCodeValid = data.zipCodeFieldState.text.isNotBlank(),
                saveCard = data.isSaveCardChecked
            )
        }

    fun updateFieldInput(text: String, field: CardField) {
        val data = currentState ?: return
        val updated = when (field) {
            CardField.CARDHOLDER_NAME -> data.copy(cardholderNameFieldState = FieldData(text, false))
            CardField.CARD_NUMBER -> data.copy(
                cardNumberData = data.cardNumberData.copy(text = text, hasError = false),
                securityCodeLength = CardBrand.fromCardNumber(text.filter(Char::isDigit)).maxCvcLength
            )
            CardField.EXPIRATION -> data.copy(expirationFieldState = FieldData(text, false))
            CardField.SECURITY_CODE -> data.copy(securityCodeFieldState = FieldData(text, false))
            CardField.ZIP_CODE -> data.copy(zipCodeFieldState = FieldData(text, false))
        }
        setState(updated.copy(paymentButtonEnabled = updated.hasAllFields()))
    }

    fun onSaveCardChecked(isChecked: Boolean) {
        currentState?.let { setState(it.copy(isSaveCardChecked = isChecked)) }
    }

    /**
     * The form's button: marks the fields that fail their checks, or sends the card.
     */
    fun onPayClicked() {
        val data = currentState ?: return
        val card = cardInfo
        setState(data.copy(
            cardholderNameFieldState = data.cardholderNameFieldState.withHasError(!card.cardholderNameValid),
            cardNumberData = data.cardNumberData.copy(hasError = !card.cardNumberValid),
            expirationFieldState = data.expirationFieldState.withHasError(!card.expirationValid),
            securityCodeFieldState = data.securityCodeFieldState.withHasError(!card.securityCodeValid),
            zipCodeFieldState = data.zipCodeFieldState.withHasError(!card.zipCodeValid)
        ))
        if (card.cardholderNameValid && card.cardNumberValid && card.expirationValid && card.securityCodeValid && card.zipCodeValid) {
            viewModelScope.launch { submit(card) }
        }
    }

    /**
     * Sends the checked card.
     */
    protected abstract suspend fun submit(card: CardInfo)

    fun onScanCardClicked() = navigate(ScanCardDestination)

    /**
     * A scanned card fills in its number.
     */
    fun onScanCardResult(scannedNumber: String?) {
        if (scannedNumber != null) updateFieldInput(scannedNumber, CardField.CARD_NUMBER)
    }

    /**
     * Leaving a form with something typed in asks first.
     */
    fun onBackClicked() {
        val data = currentState
        if (data != null && data.hasAnyField()) pushDialogEvent(DiscardChangesEvent) else navigate(DismissDestination)
    }

    private fun BillingPaymentBaseScreenData.fields() = listOf(
        cardholderNameFieldState.text, cardNumberData.text, expirationFieldState.text,
        securityCodeFieldState.text, zipCodeFieldState.text
    )

    private fun BillingPaymentBaseScreenData.hasAllFields() = fields().all { it.isNotBlank() }

    private fun BillingPaymentBaseScreenData.hasAnyField() = fields().any { it.isNotBlank() }

    companion object {
        /**
         * A number of a length its brand issues that passes the Luhn check.
         */
        fun isCardNumberValid(number: String): Boolean {
            val digits = number.filter(Char::isDigit)
            val brand = CardBrand.fromCardNumber(digits)
            return digits.length == number.replace(" ", "").length && CardNumber.Unvalidated(digits).isValidLuhn &&
                (if (brand == CardBrand.Unknown) digits.length in 12..19 else brand.isValidCardNumberLength(digits))
        }

        /**
         * A month and year (MM/YY) not yet past.
         */
        fun isExpirationValid(expiration: String): Boolean =
            expiration.filter(Char::isDigit).length == 4 && CardExpiryValidator.isExpiryDateValid(expiration)

        /**
         * As many digits as the card's brand prints on it.
         */
        fun isSecurityCodeValid(code: String, number: String): Boolean =
            code.all(Char::isDigit) && code.length in CardBrand.fromCardNumber(number.filter(Char::isDigit)).cvcLength
    }
}
