package app.passcode

import com.calvavex.clients.module.security.settings.viewmodel.SecuritySettingsViewModel

/**
 * A step of the PIN flows has ended (0 PIN set, 1 setting it cancelled, 2 turning it off
 * cancelled, 3 fingerprint's PIN prompt cancelled, 4 PIN changed): the switches are drawn again
 * from what is stored.
 */
class PasscodeCallback(private val model: SecuritySettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = model.refreshState()
}
