package com.calvavex.clients.module.security.settings.viewmodel

import android.content.Context
import androidx.biometric.BiometricManager
import app.messages.AppointmentAction
import app.security.PasscodeManager
import app.security.SecuritySettings
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import org.kodein.di.instance
import reminder.ReminderIntervalCompanion
import tracking.TrackingEvent

/**
 * The app lock: the PIN, the fingerprint (offered where the device has one enrolled) and how long
 * the app may stay in the background before the PIN is asked for, all kept in the preferences.
 */
class SecuritySettingsViewModel(kodein: DI) : BaseViewModel<SecuritySettings>() {

    val preferences: IPreferenceRepository by kodein.instance()
    val analytics: TrackMixpanelUseCase by kodein.instance()
    private val context: Context by kodein.instance()

    /** The PIN flows, run by the screen that shows this. */
    lateinit var securityManager: PasscodeManager

    init {
        refreshState()
    }

    fun refreshState() = setState(
        SecuritySettings(
            usePasscode = preferences.passCode,
            useFingerprint = preferences.fingerprint,
            fingerprintEnrolled = BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS,
            requiredInterval = ReminderIntervalCompanion.fromInterval(preferences.passCodeRequireInterval),
        )
    )

    /** The fingerprint switch was turned on ([enabled] once a PIN had to be set for it first). */
    fun onFingerprintChanged(enabled: Boolean) {
        refreshState()
        if (enabled) analytics.tracker.track(TrackingEvent(17))
        analytics.tracker.track(TrackingEvent(11))
    }

    fun sendEvent(destination: AppointmentAction) = navigate(destination)

    /** The time, in seconds, the app may stay in the background before it asks for the PIN. */
    fun setRequiredInterval(seconds: Int) {
        preferences.passCodeRequireInterval = seconds
        refreshState()
    }
}
