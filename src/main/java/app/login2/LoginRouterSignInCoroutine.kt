package app.login2

import app.auth.fields.AuthRecordRepositoryImpl
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.module.login.viewmodel.LoginRouterViewModel
import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.ext.query

suspend fun loginRouterSignIn(viewModel: LoginRouterViewModel, email: String) {
    // Stored account ids and tokens are collected before logout, so they can be marked logged out
    // once the new sign-in succeeds; a record the new sign-in stored under the same id has new tokens.
    val oldAuths = (viewModel.authRecordRepository.value as AuthRecordRepositoryImpl).store.getAll().map { authRecord -> authRecord.id to authRecord.accessToken }
    viewModel.logoutUseCase.value.logout(mixpanel = false)
    viewModel.showLoading()
    when (viewModel.loginUseCase.value(loginSignIn = true, email = email)) {
        is Success -> {
            // Each id gets its own blocking write; a record no longer found is skipped by the
            // null-safe assignment.
            oldAuths.forEach { (authRecordId, accessToken) ->
                (viewModel.authRecordRepository.value as AuthRecordRepositoryImpl).store.getRealm().writeBlocking {
                    // Mark the previously stored account as signed out
                    query<AuthRecord>("id == $0", authRecordId).first().find()?.takeIf { it.accessToken == accessToken }?.state = AuthRecord.AuthRecordState.LOGGED_OUT
                }
            }
            viewModel.navigate(OpenDashboardScreen(null))
        }

        is Failure -> viewModel.navigate(Dismiss)
    }
    viewModel.hideLoading()
}
