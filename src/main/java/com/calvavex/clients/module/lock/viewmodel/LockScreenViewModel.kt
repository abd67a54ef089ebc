package com.calvavex.clients.module.lock.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.clients.screens.PassCodeInfo
import app.messages.ScreenState
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import crypto.Sha256Hex
import destinations.LockScreenDestination
import kotlinx.coroutines.launch
import lockscreen.LockScreenScreenData
import lockscreen.event.LockScreenStateEvent
import logout.LogOutUseCase
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The lock screen: checks the entered PIN against the stored one, or with [isSetPasscode] takes a
 * new PIN, entered twice. The PIN is kept as its SHA-256 hex under "pin" in the preferences named
 * [preferencesName]. [config] holds the caller's title, subtitle and fingerprint choice.
 */
class LockScreenViewModel(
    kodein: DI,
    preferencesName: String,
    val config: PassCodeInfo?,
    val isSetPasscode: Boolean
) : BaseViewModel<LockScreenScreenData>() {

    val preferenceRepository: Lazy<IPreferenceRepository> = lazy { kodein.direct.instance<IPreferenceRepository>() }
    private val prefs: SharedPreferences by kodein.instance(tag = preferencesName)
    private val context: Context by kodein.instance()
    private val dispatchers: ICoroutineDispatchers by kodein.instance()
    private val logOutUseCase: LogOutUseCase by kodein.instance()

    /** The first entry of a new PIN, empty until it is made. */
    private var firstPin = ""
    private var failedAttempts = 0

    init {
        state.value = ScreenState(LockScreenScreenData("", "", false, false, false, false, false), null, emptyList())
    }

    fun stringProvider(): Context = context

    fun sendEvent(event: LockScreenStateEvent) =
        navigate(LockScreenDestination.Result(event.hasPinOrFingerAuthSucceed, event.delay))

    fun onPinEntered(pin: String) {
        if (isSetPasscode) {
            if (firstPin.isEmpty()) {
                // First entry: remember it and ask for it again.
                firstPin = pin
                setState(currentState()?.copy(
                    title = context.getString(R.string.passcode_secondPin_title),
                    subtitle = context.getString(R.string.passcode_secondPin_subtitle),
                    resetPinLockView = true
                ))
            } else if (pin == firstPin) {
                prefs.edit().putString(PIN, Sha256Hex.sha256Hex(pin)).apply()
                sendEvent(LockScreenStateEvent(true))
            } else {
                // A mismatch starts over with a new first entry.
                firstPin = ""
                setState(currentState()?.copy(
                    title = context.getString(R.string.passcode_tryagain_title),
                    subtitle = context.getString(R.string.passcode_tryagain_subtitle),
                    resetPinLockView = true, isErrorDotsVisible = true, shakePinLockView = true
                ))
            }
        } else if (Sha256Hex.sha256Hex(pin) == (prefs.getString(PIN, "") ?: "")) {
            sendEvent(LockScreenStateEvent(true, 100L))
        } else {
            setState(currentState()?.copy(resetPinLockView = true, isErrorDotsVisible = true, shakePinLockView = true))
            // More than three wrong PINs sign the client out.
            if (++failedAttempts > 3) {
                viewModelScope.launch(dispatchers.io()) { logOutUseCase.logout() }
                sendEvent(LockScreenStateEvent(false))
            }
        }
    }

    private companion object {
        const val PIN = "pin"
    }
}
