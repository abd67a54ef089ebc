package com.calvavex.clients.module.login.viewmodel

import android.util.Patterns
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.login2.loginSubmit
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.databinding.ViewManualServerInputsBinding
import com.calvavex.clients.settings.IPreferenceRepository
import deeplinks.DeepLinkParser
import login.LoginScreenData
import loginflow.ChooseEnvironment
import loginstate.LoginInfoTextState
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * The sign-in screen: the choice between Google and an emailed link, the e-mail input, and the
 * server switch.
 */
class LoginViewModel(di: DI) : BaseViewModel<LoginScreenData>() {

    val trackMixpanelUseCase: TrackMixpanelUseCase by di.instance()
    val deepLinkParser: DeepLinkParser by di.instance()
    val dispatchers: ICoroutineDispatchers by di.instance()
    val preferenceRepository: IPreferenceRepository by di.instance()

    init {
        pushState(LoginScreenData.DEFAULT)
    }

    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        currentState?.let { pushState(it.copy(isKeyboardOpen = isVisible)) }
    }

    /**
     * Back to the sign-in choices with nothing entered.
     */
    fun restartFlow() {
        pushState(LoginScreenData.DEFAULT)
    }

    fun showEmailInput() {
        currentState?.let { pushState(it.copy(infoTextState = LoginInfoTextState.EMAIL_INPUT)) }
    }

    /**
     * The send button is enabled while something is typed; a new entry clears the error.
     */
    fun onEmailChanged(email: String) {
        currentState?.let {
            pushState(it.copy(infoTextState = LoginInfoTextState.EMAIL_INPUT, email = email, showEmailValidationError = false, isSendLinkButtonEnabled = email.isNotBlank()))
        }
    }

    /**
     * Opens the server choice, naming the endpoint in use.
     */
    fun chooseServer() {
        pushDialogEvent(ChooseEnvironment(preferenceRepository.apiEndpoint))
    }

    /**
     * Asks for a sign-in link when the address looks like one, else marks it invalid.
     */
    fun submitEmail() {
        val email = currentState?.email.orEmpty()
        if (email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewModelScope.launch(dispatchers.io()) { loginSubmit(this@LoginViewModel, email) }
        } else {
            currentState?.let { pushState(it.copy(showEmailValidationError = true)) }
        }
    }

    fun switchServer(server: String) {
        preferenceRepository.setCurrentServer(server)
    }

    fun applyManualServerInputs(inputs: ViewManualServerInputsBinding) {
        preferenceRepository.apiEndpoint = inputs.apiInput.text.toString()
        preferenceRepository.messagingApiOriginEndpoint = inputs.messagingApiInput.text.toString()
    }

    suspend fun signInWithToken(signInToken: String) {
        TODO("sign-in with an emailed token: $signInToken")
    }

    fun onGoogleSignInResult(result: ActivityResult) {
        TODO("Google sign-in result: $result")
    }
}
