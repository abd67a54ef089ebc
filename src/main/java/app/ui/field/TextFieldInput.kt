/*
 * Renders a title above a text input inside a column, with the input's text kept in remembered
 * text field state that starts from the supplied field data. Edits go out through onInputChanged
 * whenever the state's text differs from fieldData.text, so the caller has to pass the new text
 * back in fieldData. Focus changes are forwarded to onFocusChanged. The error look comes from
 * fieldData.hasError together with the given message.
 */
package app.ui.field

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import colors.AppColors
import billing.payment.FieldData
import input.InputBorder
import app.textfield.InputField
import typography.AppTypography

object TextFieldInput {

    @Composable
    fun renderField(
        fieldData: FieldData,
        title: String,
        error: String,
        style: t0.l0_2?,
        modifier: Modifier = Modifier,
        inputStyle: v0.a_2?,
        onInputChanged: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit
    ) {
        val focusRequester = remember { FocusRequester() }
        // The state is seeded from fieldData.text only when it is first created, so later changes
        // to fieldData.text do not overwrite what has been typed.
        val state = rememberTextFieldState(fieldData.text)
        // Reading the state's text during composition makes this composable recompose on each
        // edit, and that recomposition drives the comparison below.
        val input = state.text.toString()

        // Report text typed into the field back to the caller
        if (fieldData.text != input) {
            // For example, if fieldData.text is "ab" and "c" is typed, input becomes "abc" and the
            // callback receives "abc". The callback keeps firing on each recomposition until the
            // caller passes "abc" back.
            onInputChanged(input)
        }

        Column(modifier = modifier) {
            Text(
                text = title,
                style = AppTypography.body.copy(color = AppColors.primaryText),
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Style and inputStyle are passed through to the input unchanged.
            InputField.Content(
                state = state,
                modifier = Modifier.focusRequester(focusRequester),
                border = InputBorder.GRASS_BORDER,
                errorMessage = error,
                hasError = fieldData.hasError,
                isPassword = false,
                readOnly = false,
                style = style,
                onFocusChanged = { onFocusChanged(it) },
                inputStyle = inputStyle
            )
        }
    }
}
