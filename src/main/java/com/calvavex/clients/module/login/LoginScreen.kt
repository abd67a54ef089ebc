/*
 * Shows the sign-in screen from the LoginViewModel's state and sends each tap back to it. The view
 * model's state LiveData is observed for as long as the composable is in use, and each non-null
 * data is copied into a Compose state, so every state the view model pushes causes a
 * recomposition. The infoTextState value chooses one of two layouts: the sign-in choices, or the
 * e-mail form. Buttons and typing call view model methods, which push new state that comes back
 * through the observer.
 */
package com.calvavex.clients.module.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import app.messages.ScreenState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvavex.clients.R
import com.calvavex.clients.module.login.viewmodel.LoginViewModel
import login.LoginScreenData
import loginstate.LoginInfoTextState

/**
 * The sign-in screen: Google or an emailed link, then the e-mail input for the link.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, onGoogleSignIn: () -> Unit) {
    // Starts from the view model's current state, so the first frame does not wait for an
    // emission; remember keeps the latest copy across recompositions.
    var screenData by remember { mutableStateOf(viewModel.currentState) }
    // Keyed on the view model, so a different view model disposes the old observer before
    // registering a new one.
    DisposableEffect(viewModel) {
        // States with null data are skipped, and the last data stays on screen.
        val observer = Observer<ScreenState<LoginScreenData>> { state -> state.data?.let { screenData = it } }
        // observeForever has no lifecycle owner, so only the onDispose below removes the observer.
        viewModel.state.observeForever(observer)
        onDispose { viewModel.state.removeObserver(observer) }
    }
    // Until any data exists, nothing is drawn.
    val data = screenData ?: return
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Only INFO shows the sign-in choices; EMAIL_INPUT, LOGIN_EMAIL_ERROR and any other value
        // show the e-mail form.
        if (data.infoTextState == LoginInfoTextState.INFO) {
            OutlinedButton(onClick = onGoogleSignIn, modifier = Modifier.fillMaxWidth().padding(top = 32.dp)) {
                Text(stringResource(R.string.sign_in_with_google))
            }
            Text(stringResource(R.string.or).uppercase())
            OutlinedButton(onClick = viewModel::showEmailInput, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.sign_in_with_email))
            }
            TextButton(onClick = viewModel::chooseServer) {
                Text(stringResource(R.string.switch_server_button))
            }
        } else {
            Text(stringResource(R.string.login_email_input_hint), modifier = Modifier.padding(top = 20.dp))
            // The error appears after submitEmail rejects the address or in the LOGIN_EMAIL_ERROR
            // state; the next keystroke calls onEmailChanged, which sets EMAIL_INPUT and clears
            // the flag, so the error goes away as soon as the user types.
            OutlinedTextField(
                value = data.email,
                onValueChange = viewModel::onEmailChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_email_input_email_hint)) },
                isError = data.showEmailValidationError || data.infoTextState == LoginInfoTextState.LOGIN_EMAIL_ERROR,
                supportingText = if (data.showEmailValidationError || data.infoTextState == LoginInfoTextState.LOGIN_EMAIL_ERROR) {
                    { Text(stringResource(R.string.login_email_invalid_text)) }
                } else null
            )
            // onEmailChanged enables the button once the text is not blank; submitEmail checks the
            // address pattern only when the button is pressed.
            Button(onClick = viewModel::submitEmail, enabled = data.isSendLinkButtonEnabled, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.login_send_link_button_text))
            }
        }
    }
}
