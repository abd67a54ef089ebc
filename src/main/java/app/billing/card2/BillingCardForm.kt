/*
 * Builds the card-entry part of the billing payment screen as a Compose column: cardholder name,
 * card number, a row pairing expiration date with security code, then zip code. Field state and
 * error text come from the screen data passed in. Each field reports edits and focus changes
 * through CardFieldCallback instances bound to the same action listener. The numeric kind given to
 * each callback picks the card field and whether the event carries a String input or a Boolean
 * validation flag, so the kinds used here must stay matched with the mapping in CardFieldCallback.
 */
package app.billing.card2

import app.actions.HostAction
import app.bridge.TaggedDelegate
import app.common.TaggedFactory
import billing.payment.BillingPaymentBaseScreenData
import billing.card2.CardFieldInput
import billing.expiration.ExpirationInput
import app.ui.field.TextFieldInput
import com.calvavex.clients.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

object BillingCardForm {
    val form = lazy(TaggedFactory(27))

    /**
     * Each callback is remembered with actionListener as its key, so the same instances are reused
     * across recompositions and replaced only when a different listener is passed in.
     */
    @Composable
    fun render(
        screenData: BillingPaymentBaseScreenData,
        actionListener: TaggedDelegate,
        modifier: Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Cardholder name.
            val nameChange = remember(actionListener) { CardFieldCallback(actionListener, 7) }
            // Kind 8 forwards the Boolean from focus changes to updateFieldValidation for the
            // cardholder name, while kind 7 above forwards typed text to updateFieldInput.
            val nameFocus = remember(actionListener) { CardFieldCallback(actionListener, 8) }
            TextFieldInput.renderField(
                fieldState = screenData.cardholderNameFieldState,
                label = stringResource(R.string.billing_cardholders_name),
                errorTextKey = stringResource(R.string.billing_validation_card_holder_name_error),
                options = KeyboardOptions(imeAction = ImeAction.Next),
                tag = remember { InputFormatter(0) },
                onValueChange = nameChange,
                onFocusChanged = nameFocus,
            )
            // Padding on an empty Spacer leaves a 16dp vertical gap between fields, and the same
            // pattern recurs below.
            Spacer(modifier = Modifier.padding(top = 16.dp))

            val cardNumberChange = remember(actionListener) { CardFieldCallback(actionListener, 9) }
            // Kind 0 is the card number's validation callback and kind 9 above is its input
            // callback, so the kinds do not follow field order.
            val cardNumberValid = remember(actionListener) { CardFieldCallback(actionListener, 0) }
            val cardNumberScan = remember(actionListener) { HostAction(actionListener, 1) }
            CardFieldInput.cardNumberInput(
                cardNumberData = screenData.cardNumberData,
                options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next),
                tag = null,
                onValueChange = cardNumberChange,
                onFocusChanged = cardNumberValid,
                onScanCardClicked = cardNumberScan,
            )
            Spacer(modifier = Modifier.padding(top = 16.dp))

            // Both children take weight 0.5f, so they split the width left after the 8dp spacer
            // evenly; in a 360dp-wide row each gets 176dp.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val expirationChange = remember(actionListener) { CardFieldCallback(actionListener, 1) }
                val expirationValid = remember(actionListener) { CardFieldCallback(actionListener, 2) }
                ExpirationInput.expirationInput(
                    fieldState = screenData.expirationFieldState,
                    errorTextKey = screenData.expirationDateErrorText,
                    options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next),
                    modifier = Modifier.weight(0.5f),
                    onValueChange = expirationChange,
                    onFocusChanged = expirationValid,
                )

                Spacer(modifier = Modifier.padding(start = 8.dp))

                // This is keyed on screenData rather than the listener, so the formatter is
                // rebuilt whenever new screen data arrives.
                val cvvFormatter = remember(screenData) { MaxLengthFormatter(screenData) }
                val cvvChange = remember(actionListener) { CardFieldCallback(actionListener, 3) }
                val cvvValid = remember(actionListener) { CardFieldCallback(actionListener, 4) }
                TextFieldInput.renderField(
                    fieldState = screenData.securityCodeFieldState,
                    label = stringResource(R.string.billing_security_code),
                    errorTextKey = stringResource(R.string.billing_validation_security_code_error),
                    options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next),
                    modifier = Modifier.weight(0.5f),
                    tag = cvvFormatter,
                    onValueChange = cvvChange,
                    onFocusChanged = cvvValid,
                )
            }
            Spacer(modifier = Modifier.padding(top = 16.dp))

            val zipChange = remember(actionListener) { CardFieldCallback(actionListener, 5) }
            val zipValid = remember(actionListener) { CardFieldCallback(actionListener, 6) }
            // Zip code is the last field, so it uses ImeAction.Done instead of Next. Padding comes
            // before fillMaxWidth(0.5f), so the half is taken of the width less 8dp; a 360dp
            // column gives (360 − 8) × 0.5 = 176dp.
            TextFieldInput.renderField(
                fieldState = screenData.zipCodeFieldState,
                label = stringResource(R.string.billing_zip_code),
                errorTextKey = stringResource(R.string.billing_validation_zip_code_error),
                options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                modifier = Modifier.padding(end = 8.dp).fillMaxWidth(0.5f),
                tag = remember { InputFormatter(1) },
                onValueChange = zipChange,
                onFocusChanged = zipValid,
            )
        }
    }
}
