/*
 * Click handlers for the passcode rows that reach the view model through the owner's target
 * fragment. Mode 0 registers PasscodeCallback mode 4 as onPasscodeChanged and launches the change
 * screen with a localized title and subtitle. Any other mode sends a PasscodeRequiredScreen event
 * carrying the current required interval.
 */
package securitysettings

import app.passcode.PasscodeCallback
import app.passcode.PasscodeRequiredScreen
import app.security.SecuritySettings
import com.calvavex.clients.R
import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragment

class PasscodeRowAction(private val owner: TaggedDelegate, private val mode: Int) : () -> Unit {
    override operator fun invoke() {
        val deferredProvider = owner
        when (mode) {
            0 -> {
                val viewModel = (deferredProvider.target as SecuritySettingsFragment).viewModel
                val callback = PasscodeCallback(viewModel, 4)
                val manager = viewModel.securityManager
                // The callback is set before launching, so it is already registered when the
                // change result comes back.
                manager.onPasscodeChanged = callback
                val context = manager.context
                val title: String = context.getString(R.string.passcode_change_title)
                val subtitle: String = context.getString(R.string.passcode_change_subtitle)
                val intent = manager.createPasscodeIntent(title, subtitle)
                manager.changePasscodeResult.launch(intent)
            }
            else -> {
                val viewModel = (deferredProvider.target as SecuritySettingsFragment).viewModel
                val screenData = viewModel.currentState as SecuritySettings?
                val interval = screenData?.requiredInterval
                // If the state or the interval is null, nothing is sent and the click has no
                // effect.
                if (interval != null) {
                    viewModel.sendEvent(PasscodeRequiredScreen(interval))
                }
            }
        }
    }
}
