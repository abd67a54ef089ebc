package com.calvavex.clients.module.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.fields.AuthRecordRepositoryImpl
import app.login2.loginRouterSignIn
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import deeplinks.DeepLinkParser
import kotlinx.coroutines.launch
import login2.LoginUseCase
import logout.LogOutUseCase
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Routes a link the app was opened with: sign-in links to sign-in, dashboard links to the
 * dashboard.
 */
class LoginRouterViewModel(di: DI) : BaseViewModel<Unit>() {

    val deepLinkParser: DeepLinkParser by di.instance()
    val preferenceRepository: IPreferenceRepository by di.instance()
    private val dispatchers: ICoroutineDispatchers by di.instance()
    val authRecordRepository: Lazy<AuthRecordRepositoryImpl> = lazy { di.direct.instance() }
    val logoutUseCase: Lazy<LogOutUseCase> = lazy { di.direct.instance() }
    val loginUseCase: Lazy<LoginUseCase> = lazy { di.direct.instance() }

    /**
     * Signs out the current client and signs in with the link's token.
     */
    fun processSignInToken(signInToken: String?) {
        viewModelScope.launch(dispatchers.io()) { loginRouterSignIn(this@LoginRouterViewModel, signInToken.orEmpty()) }
    }
}
