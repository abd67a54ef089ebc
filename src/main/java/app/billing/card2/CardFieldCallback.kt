package app.billing.card2

import app.bridge.TaggedDelegate
import billing.payment.CardField
import app.billing.typetokens.BillingPaymentBaseFragment

// Forwards card form field events to the action listener: `kind` selects the field and whether the
// event is an input change (String) or a focus/validation change (Boolean).
class CardFieldCallback(
    private val owner: TaggedDelegate,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 must match the kind: a String for the input kinds (1, 3, 5, 7, 9) and a Boolean for the
     * rest. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> owner.updateFieldValidation(p1 as Boolean, CardField.CARD_NUMBER)
            1 -> owner.updateFieldInput(p1 as String, CardField.EXPIRATION)
            2 -> owner.updateFieldValidation(p1 as Boolean, CardField.EXPIRATION)
            3 -> owner.updateFieldInput(p1 as String, CardField.SECURITY_CODE)
            4 -> owner.updateFieldValidation(p1 as Boolean, CardField.SECURITY_CODE)
            5 -> owner.updateFieldInput(p1 as String, CardField.ZIP_CODE)
            6 -> owner.updateFieldValidation(p1 as Boolean, CardField.ZIP_CODE)
            7 -> owner.updateFieldInput(p1 as String, CardField.CARDHOLDER_NAME)
            8 -> owner.updateFieldValidation(p1 as Boolean, CardField.CARDHOLDER_NAME)
            9 -> owner.updateFieldInput(p1 as String, CardField.CARD_NUMBER)
            else -> { // updates both the stored card info and the current screen data
                // Every kind outside 0..9 lands here as the save-card toggle. owner.target must be
                // a BillingPaymentBaseFragment or the cast throws.
                val enabled = p1 as Boolean
                val viewModel = (owner.target as BillingPaymentBaseFragment).getViewModel2()
                viewModel.cardInfo = viewModel.cardInfo.copy(saveCard = enabled)
                // With no current screen data, only cardInfo is updated.
                viewModel.currentScreenData()?.let { sd ->
                    viewModel.updateScreenData(sd.copy(saveCardEnabled = enabled))
                }
            }
        }
    }
}
