/*
 * Renders the email step of login and checks and submits the address. Content copies the field
 * text into the view model's EmailScreenData on each recomposition. The keyboard action and the
 * send button both call submitEmail. submitEmail reads the email from the view model state, not
 * from the field, so the sync in Content must already have run for the latest typing to be sent. A
 * valid address starts SendLoginLink on the io dispatcher; anything else marks the state invalid
 * and emits InvalidEmailEffect.
 */
package keyboard

import actions.LoginActionListener
import android.util.Patterns
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import button.AppButton
import com.calvavex.clients.R
import com.calvavex.clients.module.login.LoginActivity
import emaillogin.InvalidEmailEffect
import emaillogin.SendLoginLink
import emailscreen.EmailFieldStatus
import emailscreen.EmailScreenData
import events.FlaggedEventBlock
import kotlinx.coroutines.launch
import textfield.AppTextField
import theme.AppTextStyles
import tracking.EventBlock

object LoginEmailContent {

    /**
     * Hides the keyboard, records a tracking event and clears any message before it checks the
     * stored email.
     */
    @JvmStatic
    fun submitEmail(keyboard: SoftwareKeyboardController?, actionListener: LoginActionListener) {
        keyboard?.hide()
        // Assumes the listener's target is a LoginActivity; any other target throws
        // ClassCastException here.
        val viewModel = (actionListener.target as LoginActivity).viewModel
        viewModel.analytics.tracker.track(EventBlock(12))
        viewModel.clearMessage()
        val enteredEmail = (viewModel.currentState() as EmailScreenData?)?.email ?: ""
        if (enteredEmail.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
            viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = SendLoginLink(viewModel, enteredEmail))
        } else {
            // Setting isEmailInvalid makes Content show the error text and error styling on the
            // next composition.
            val emailScreenData = viewModel.currentState() as EmailScreenData?
            viewModel.setState(emailScreenData?.copy(isEmailInvalid = true))
            viewModel.analytics.tracker.track(FlaggedEventBlock(6, true))
            viewModel.sendEffect(InvalidEmailEffect)
        }
    }

    @Composable
    fun Content(screenData: EmailScreenData, actionListener: LoginActionListener, emailTextFieldState: TextFieldState) {
        val keyboard = LocalSoftwareKeyboardController.current

        // Pushes the typed email into the screen state unless the state is locked.
        val text = emailTextFieldState.text.toString()
        // Runs during composition, so every recomposition where the field and the state differ
        // copies the text across. Example: typing "x" over an empty state sets email to "x" and
        // isSendEnabled to true; clearing the field sets it back to false.
        if (screenData.email != text) {
            val viewModel = (actionListener.target as LoginActivity).viewModel
            val emailScreenData = viewModel.currentState() as EmailScreenData?
            if (emailScreenData != null && !emailScreenData.isLinkSent()) {
                // Each edit also resets status to INFO and clears isEmailInvalid, so the error
                // goes away as soon as the user types.
                val latestScreenData = viewModel.currentState() as EmailScreenData?
                viewModel.setState(
                    latestScreenData?.copy(
                        status = EmailFieldStatus.INFO,
                        email = text,
                        isEmailInvalid = false,
                        isSendEnabled = text.isNotBlank()
                    )
                )
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            Text(
                text = stringResource(R.string.login_email_input_hint),
                modifier = Modifier.padding(top = 20.dp),
                style = AppTextStyles.title
            )

            val emailHint = stringResource(R.string.login_email_input_email_hint)
            // Error text stays empty unless isEmailInvalid is set, which submitEmail does on a
            // failed check and any edit clears.
            val emailInputErrorText = if (screenData.isEmailInvalid) stringResource(R.string.login_email_invalid_text) else ""

            AppTextField.Content(
                textFieldState = emailTextFieldState,
                modifier = Modifier.padding(top = 8.dp),
                hint = emailHint,
                errorText = emailInputErrorText,
                error = screenData.isEmailInvalid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                onKeyboardAction = {
                    submitEmail(keyboard, actionListener)
                }
            )

            // Enabled only while the stored email is non-blank; the format check still happens in
            // submitEmail.
            AppButton.Content(
                text = stringResource(R.string.login_send_link_button_text),
                enabled = screenData.isSendEnabled,
                onClick = { submitEmail(keyboard, actionListener) },
                modifier = Modifier.padding(top = 12.dp)
                    .fillMaxWidth()
            )
        }
    }
}
