/*
 * Draws an outlined text input inside a Column and, when showSupportingText is set, a supporting
 * text below it. A FocusChangeListener attached through onFocusChanged writes the field's focus
 * into focusedState. The trailing icon reads focusedState to show a clear button only while the
 * field is focused and holds text. The same listener reads isFocusedState, which starts true and
 * is set to false by a LaunchedEffect after the first composition. With alwaysNotify false, the
 * caller's onFocusChanged is therefore skipped for focus events that arrive before that effect has
 * run.
 */
package app.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.palette.CheckboxPalette
import app.typography.TextFieldIcons

/**
 * Outlined single text input with a bordered style, the label as placeholder,
 * a trailing icon and an optional supporting (error) text below it.
 */
object InputField {

    /**
     * borderStyle supplies the height, the corner radius and the border color for both the focused
     * and unfocused states, so the border looks the same with or without focus; only the error
     * state changes it.
     */
    @Composable
    fun Content(
        state: TextFieldState,
        modifier: Modifier,
        lineLimits: TextFieldLineLimits = TextFieldLineLimits.SingleLine,
        borderStyle: InputBorderStyle = InputBorderStyle.DEFAULT_GREEN_BORDER,
        label: String = "",
        supportingText: String,
        showSupportingText: Boolean,
        alwaysNotify: Boolean = true,
        attachClearClickListener: Boolean = true,
        keyboardOptions: KeyboardOptions,
        onKeyboardAction: KeyboardActionHandler? = null,
        onFocusChanged: ((Boolean) -> Unit)? = null,
        inputTransformation: InputTransformation? = null,
    ) {
        // Starts true so that the listener drops early focus callbacks when alwaysNotify is false;
        // the LaunchedEffect below clears it.
        val isFocusedState = remember { mutableStateOf(true) }
        // Holds focusState.isFocused as written by the listener; the trailing icon reads it.
        val focusedState = remember { mutableStateOf(false) }

        Column(
            modifier = modifier,
        ) {
            // Rebuilt only when alwaysNotify or onFocusChanged changes. The two state holders are
            // remembered for the composable's lifetime, so they need no keys. A caller that passes
            // a new lambda on each recomposition gets a new listener each time.
            val focusChangeListener = remember(alwaysNotify, onFocusChanged) {
                FocusChangeListener(focusedState, alwaysNotify, isFocusedState, onFocusChanged)
            }

            OutlinedTextField(
                state = state,
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(borderStyle.height)
                    .onFocusChanged(focusChangeListener),
                textStyle = TextFieldIcons.inputTextStyle,
                placeholder = { Text(text = label) },
                trailingIcon = {
                    if (attachClearClickListener && focusedState.value && state.text.isNotEmpty()) {
                        // Emptying the state makes state.text empty, so on the next recomposition
                        // the condition above hides this button.
                        IconButton(onClick = { state.clearText() }) {
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = null,
                                tint = borderStyle.color,
                            )
                        }
                    }
                },
                isError = showSupportingText,
                inputTransformation = inputTransformation,
                keyboardOptions = keyboardOptions,
                onKeyboardAction = onKeyboardAction,
                lineLimits = lineLimits,
                shape = RoundedCornerShape(borderStyle.cornerRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = borderStyle.color,
                    unfocusedBorderColor = borderStyle.color,
                    errorBorderColor = CheckboxPalette.errorBorder,
                    errorPlaceholderColor = CheckboxPalette.errorPlaceholder,
                ),
                contentPadding = PaddingValues(10.dp, 2.dp, 10.dp, 2.dp),
            )

            // Runs after the first composition with key true and writes false. The key change
            // relaunches the effect once more, which writes false again, so from then on every
            // focus change reaches onFocusChanged.
            LaunchedEffect(isFocusedState.value) {
                isFocusedState.value = false
            }

            // isError is also bound to showSupportingText, so the error border and placeholder
            // colors appear exactly when this text is shown.
            if (showSupportingText) {
                Text(
                    text = supportingText,
                    modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                    style = TextFieldIcons.supportingTextStyle,
                )
            }
        }
    }
}
