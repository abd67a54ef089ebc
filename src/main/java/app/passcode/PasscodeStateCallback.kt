package app.passcode

import com.calvavex.clients.module.security.settings.viewmodel.SecuritySettingsViewModel
import tracking.TrackingEvent

/**
 * The PIN was turned off, and the fingerprint with it: the switches are drawn again; a fingerprint
 * that was on ([fingerprint], read before) is reported turned off.
 */
class PasscodeStateCallback(private val model: SecuritySettingsViewModel, private val fingerprint: Boolean) : () -> Unit {
    override fun invoke() {
        model.refreshState()
        if (fingerprint) model.analytics.tracker.track(TrackingEvent(11))
    }
}
