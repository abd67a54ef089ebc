/*
 * Requests a password reset for an email and maps the outcome: success opens a confirmation
 * screen, no connectivity posts an error snackbar, a 422 code flags the email field and tracks the
 * reset, and other failures show a generic error.
 */
package app.login2

import app.logging.Logger
import app.login.state.LoginInfoText
import app.messages.ErrorMessage
import app.messages.ShowErrorSnackbar
import app.result.Failure
import app.result.Success
import com.calvavex.clients.module.login.viewmodel.LoginViewModel
import com.calvavex.clients.network.interceptors.NoConnectivityException

suspend fun loginSubmit(viewModel: LoginViewModel, email: String) {
    viewModel.showLoading()
    val result = viewModel.loginRepository.value.resetPassword(email = email)
    when (result) {
        is Success -> {
            viewModel.navigate(ConfirmationScreen(email = email))
            viewModel.hideLoading()
        }

        is Failure -> {
            // Loading is hidden first, so each error appears without the indicator.
            viewModel.hideLoading()
            if (result.exception is NoConnectivityException) {
                viewModel.postEvent(ShowErrorSnackbar(ErrorMessage(true)))
            } else {
                when (result.code) {
                    422 -> {
                        viewModel.setState(viewModel.currentState()?.copy(infoTextState = LoginInfoText.LOGIN_EMAIL_ERROR))
                        viewModel.trackMixpanelUseCase.trackResetPassword(true)
                        viewModel.sendEffect(ResetPasswordEmailError)
                    }

                    else -> viewModel.showError()
                }
            }
            // Logging runs after every failure branch, whatever the cause.
            Logger.instance.log()
        }
    }
}
