/*
 * Signs in by email with loginSignIn true, keeping loading shown until the result is handled.
 */
package app.login2

import com.calvavex.clients.module.login.viewmodel.LoginViewModel

suspend fun loginSignIn(
    viewModel: LoginViewModel,
    email: String,
) {
    viewModel.showLoading()
    val userResult = viewModel.loginUseCase.value(loginSignIn = true, email = email)
    viewModel.handleLoginResult(userResult)
    viewModel.hideLoading()
}
