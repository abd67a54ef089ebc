package com.calvavex.clients.module.eula.viewmodel

import androidx.lifecycle.viewModelScope
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.module.eula.ui.Checked
import com.calvavex.clients.module.eula.ui.Submit
import com.calvavex.clients.repository.base.ResultWrapper
import eula.GatewayEulaUseCase
import eula.PracticeEulaUseCase
import eulaevents.Skip
import kotlinx.coroutines.launch
import logout.LogOutUseCase
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.instance
import screen.ExitToPassword
import screen.SignOut
import submit.EnableSubmitButton

/**
 * The licence agreement: Submit is enabled while the box is ticked; accepting tells the portal,
 * marks the current client's record and leaves the screen.
 */
class EulaViewModel(di: DI) : BaseViewModel<Unit>() {

    private val gatewayEulaUseCase: GatewayEulaUseCase by di.instance()
    private val practiceEulaUseCase: PracticeEulaUseCase by di.instance()
    private val dispatchers: ICoroutineDispatchers by di.instance()
    private val logOutUseCase: LogOutUseCase by di.instance()

    init {
        pushState(Unit)
    }

    /**
     * Takes the screen's events: [Checked], [Submit] and [Skip].
     */
    fun emit(event: Any) {
        when (event) {
            is Checked -> pushControlEvent(EnableSubmitButton(event.checked))
            is Submit -> if (event.checked) acceptEula()
            is Skip -> pushDialogEvent(Skip)
        }
    }

    private fun acceptEula() {
        viewModelScope.launch {
            showLoading()
            val result = gatewayEulaUseCase()
            if (result is ResultWrapper.Success) {
                withContext(dispatchers.io()) { practiceEulaUseCase() }
            }
            hideLoading()
            if (result is ResultWrapper.Success) pushDestination(ExitToPassword) else showError()
        }
    }

    /**
     * Signs the client out; the screen then goes back to sign-in.
     */
    fun signOut() {
        viewModelScope.launch(dispatchers.io()) {
            logOutUseCase.logout()
            pushDestination(SignOut)
        }
    }
}
