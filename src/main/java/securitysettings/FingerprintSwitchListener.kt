/*
 * Handles the security settings switches by getting the view model from the fragment held as the
 * owner's target and sending each toggle to the security manager. Turning biometrics on stores the
 * flag directly when a passcode already exists, and otherwise shows a non-cancelable dialog that
 * asks for a PIN. Turning it off clears the flag, refreshes state and tracks an event. The PIN
 * switch either starts passcode enabling with two callbacks, or registers disable callbacks and
 * launches the passcode intent.
 */
package securitysettings

import androidx.recyclerview.widget.P0_2
import login.callbacks.DialogClickListener
import app.passcode.PasscodeCallback
import app.passcode.PasscodeStateCallback
import app.security.SecurityDialogListener
import com.calvavex.clients.R
import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragment
import com.calvavex.clients.module.security.settings.viewmodel.SecuritySettingsViewModel
import dialog.DialogParams
import tracking.TrackingEvent

// Mode 0 handles the biometric switch, mode 1 the PIN switch.
class FingerprintSwitchListener(private val owner: TaggedDelegate, private val mode: Int) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        val deferredProvider = owner
        when (mode) {
            0 -> {
                val model: SecuritySettingsViewModel = (deferredProvider.target as SecuritySettingsFragment).viewModel
                val manager = model.securityManager
                if (enabled) {
                    val callback = PasscodeCallback(model, 3)
                    val action = { isOn: Boolean -> model.onFingerprintChanged(isOn) }
                    val preferences = manager.preferenceRepository
                    // With a passcode already set, the flag is stored and onFingerprintChanged is
                    // called with false, and no dialog is shown.
                    if (preferences.passCode) {
                        preferences.fingerprint = true
                        action.invoke(false)
                    } else {
                        // Biometrics need a PIN first, so ask the user to set one up
                        val builder = P0_2(manager.context, R.style.AlertDialog_MaterialTheme)
                        builder.u(R.string.pin_required)
                        builder.p(R.string.use_biometric_message)
                        // The positive button passes the manager, the action and PasscodeCallback
                        // mode 3 to SecurityDialogListener, and cancel uses that same callback
                        // through DialogClickListener mode 12.
                        builder.s(R.string.use_biometric_positive_button, SecurityDialogListener(manager, action, callback))
                        builder.q(R.string.cancel, DialogClickListener(callback, 12))
                        (builder.b as DialogParams).cancelable = false
                        builder.v()
                    }
                } else {
                    manager.preferenceRepository.fingerprint = false
                    model.refreshState()
                    model.analytics.tracker.track(TrackingEvent(11))
                }
            }
            else -> {
                val model: SecuritySettingsViewModel = (deferredProvider.target as SecuritySettingsFragment).viewModel
                val manager = model.securityManager
                if (enabled) {
                    manager.enablePasscode(PasscodeCallback(model, 0), PasscodeCallback(model, 1))
                } else {
                    val fingerprint = model.preferences.fingerprint
                    val callback = PasscodeCallback(model, 2)
                    val stateCallback = PasscodeStateCallback(model, fingerprint)
                    // The callbacks are assigned before launch, so they are in place when the
                    // result arrives, and PasscodeStateCallback gets the fingerprint flag as read
                    // before disabling.
                    manager.onPasscodeDisabled = stateCallback
                    manager.onDisableCancelled = callback
                    manager.disablePasscodeResult.launch(manager.createPasscodeIntent())
                }
            }
        }
    }
}
