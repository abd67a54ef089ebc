/*
 * Signs in with a token while a loading indicator shows, tracks whether it worked, and records the
 * sign-in source only on success.
 */
package app.login2

import com.calvavex.clients.repository.base.ResultWrapper.Success
import app.settings.LogInSource
import com.calvavex.clients.module.login.viewmodel.LoginViewModel

suspend fun loginPostSignIn(viewModel: LoginViewModel, accessToken: String) {
    viewModel.showLoading()
    // The token goes in the email parameter, with loginSignIn false.
    val userResult = viewModel.loginUseCase.value(loginSignIn = false, email = accessToken)
    viewModel.handleLoginResult(userResult)
    viewModel.trackMixpanelUseCase.trackGoogleLogin(userResult is Success)
    if (userResult is Success) {
        viewModel.preferenceRepository.value.logInSource = LogInSource.GOOGLE
    }
    viewModel.hideLoading()
}
