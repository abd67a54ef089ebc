package com.calvavex.clients.module.login.viewmodel

import android.util.Patterns
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.data.repository.ApiRepository
import app.login2.loginPostSignIn
import app.login2.loginSignIn
import app.login2.loginSubmit
import app.messages.ErrorMessage
import app.messages.ShowErrorSnackbar
import com.calvavex.clients.network.interceptors.NoConnectivityException
import com.calvavex.clients.network.interceptors.UnauthorizedException
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.databinding.ViewManualServerInputsBinding
import com.calvavex.clients.settings.IPreferenceRepository
import deeplinks.DeepLinkParser
import login.LoginScreenData
import login2.LoginUseCase
import loginflow.ChooseEnvironment
import loginflow.DashboardDestination
import loginflow.SignInTokenExpiredError
import loginstate.LoginInfoTextState
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import utils.GoogleSignInClientWrapper

/**
 * The sign-in screen: the choice between Google and an emailed link, the e-mail input, and the
 * server switch.
 */
class LoginViewModel(di: DI) : BaseViewModel<LoginScreenData>() {

    val trackMixpanelUseCase: TrackMixpanelUseCase by di.instance()
    val deepLinkParser: DeepLinkParser by di.instance()
    val dispatchers: ICoroutineDispatchers by di.instance()
    val preferenceRepository: Lazy<IPreferenceRepository> = lazy { di.direct.instance() }
    val loginRepository: Lazy<ApiRepository> = lazy { di.direct.instance() }
    val loginUseCase: Lazy<LoginUseCase> = lazy { di.direct.instance() }
    private val googleSignInWrapper: GoogleSignInClientWrapper by di.instance()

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
        pushDialogEvent(ChooseEnvironment(preferenceRepository.value.apiEndpoint))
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
        preferenceRepository.value.setCurrentServer(server)
    }

    fun applyManualServerInputs(inputs: ViewManualServerInputsBinding) {
        preferenceRepository.value.apiEndpoint = inputs.apiInput.text.toString()
        preferenceRepository.value.messagingApiOriginEndpoint = inputs.messagingApiInput.text.toString()
    }

    suspend fun signInWithToken(signInToken: String) = loginSignIn(this, signInToken)

    /**
     * After sign-in: the dashboard, or why it failed; a refused token has expired or was used.
     */
    fun handleLoginResult(result: ResultWrapper<Unit>) {
        when {
            result is ResultWrapper.Success -> pushDestination(DashboardDestination)
            (result as ResultWrapper.Failure).exception is NoConnectivityException -> postEvent(ShowErrorSnackbar(ErrorMessage(true)))
            result.exception is UnauthorizedException -> pushError(SignInTokenExpiredError)
            else -> showError()
        }
    }

    /**
     * Signs in with the picked Google account's id token; leaving the picker changes nothing.
     */
    fun onGoogleSignInResult(result: ActivityResult) {
        val idToken = googleSignInWrapper.idToken(result.data) ?: return
        viewModelScope.launch(dispatchers.io()) { loginPostSignIn(this@LoginViewModel, idToken) }
    }
}
