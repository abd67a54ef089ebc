/*
 * Renders the card number entry field in Compose as a label, an outlined single-line text field
 * with brand and scan icons, and an optional error line. The field keeps its own text state,
 * seeded from cardFieldState.text. On each composition the code either overwrites that text with a
 * scanned number or reports typed text back through onInputChanged. Focus changes go through
 * updateFocus and a LaunchedEffect keyed on isFocused, and a FocusRequester lets a scan move focus
 * into the field.
 */
package billing.card2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import billing.payment.CardNumberData
import com.calvavex.clients.R
import palette.AppColors
import typography.AppTypography

internal object CardFieldInput {
    /**
     * cardFieldState.text is the caller's copy of the number and drives both the scan branch and
     * change reporting; textStyle is handed to the field as its keyboardOptions.
     */
    @Composable
     fun CardNumberInput(
        cardFieldState: CardNumberData,
        textStyle: KeyboardOptions,
        modifier: Modifier = Modifier,
        onInputChanged: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit,
        onCardScanClicked: () -> Unit
    ) {
        val isFocused = remember { mutableStateOf(true) } // Default focus is true...
        // Shared with updateFocus and CardScanIcon.
        val hasBeenFocused = remember { mutableStateOf(false) }
        // Attached to the field below, so the scan branch can move focus into it.
        val focusRequester = remember { FocusRequester() }

        val input = cardFieldState.text
        // The initial text is used only when the state is first remembered, so later changes to
        // cardFieldState.text reach the field only through the scan branch.
        val textFieldState = rememberTextFieldState(input)
        val fieldText = textFieldState.text.toString()
        // Runs during composition: while isScanned stays true, every recomposition rewrites the
        // text, and focus is requested once after the field is attached. A scan takes priority
        // over reporting typed text.
        when {
            cardFieldState.isScanned -> {
                // Put the scanned number, formatted for its card brand, into the field and focus it.
                val card = m1.c_2.J(input)
                val maxLength = Ff.l_2.a(card).k(card)
                textFieldState.setTextAndPlaceCursorAtEnd(ve.i_2(card).a(maxLength))
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            }
            // For example, if cardFieldState.text is "4111" and the field holds "41112", this
            // calls onInputChanged("41112").
            input != fieldText -> {
                // Report the text typed into the field.
                onInputChanged(fieldText)
            }
        }

        Column(modifier = modifier) {
            Text(
                text = stringResource(R.string.billing_card_number),
                style = AppTypography.fieldLabel.copy(color = AppColors.labelText)
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Each edit passes through filterCardNumberInput before it lands in textFieldState,
            // and the transformation is remembered so recompositions reuse the same one.
            OutlinedTextField(
                state = textFieldState,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .height(56.dp)
                    .onFocusChanged { focusState ->
                        updateFocus(focusState, hasBeenFocused, isFocused, onFocusChanged)
                    },
                textStyle = AppTypography.fieldInput,
                leadingIcon = { CardBrandIcon(cardFieldState) },
                trailingIcon = { CardScanIcon(cardFieldState, onCardScanClicked, textFieldState, hasBeenFocused) },
                isError = cardFieldState.hasError,
                inputTransformation = remember { InputTransformation { filterCardNumberInput() } },
                keyboardOptions = textStyle,
                lineLimits = TextFieldLineLimits.SingleLine,
                shape = RoundedCornerShape(6.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = AppColors.textPrimary,
                    unfocusedTextColor = AppColors.textPrimary,
                    focusedBorderColor = AppColors.borderFocused,
                    unfocusedBorderColor = AppColors.borderUnfocused
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)
            )
            // Runs on first composition, when isFocused is true, and restarts each time its value
            // changes.
            LaunchedEffect(isFocused.value) {
                handleFocusChange(isFocused)
            }
            // Uses the same hasError flag as the field's isError, so the error styling and the
            // message appear together.
            if (cardFieldState.hasError) {
                Text(
                    text = stringResource(R.string.billing_validation_card_number_error),
                    modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                    style = AppTypography.fieldError
                )
            }
        }
    }

}
