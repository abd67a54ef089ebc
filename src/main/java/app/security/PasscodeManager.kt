package app.security

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import app.clients.screens.PassCodeInfo
import com.calvavex.clients.module.lock.LockScreenActivity
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Runs the PIN flows of the security settings on the lock screen: setting a PIN (entered twice),
 * turning it off (the PIN asked for first) and changing it (the PIN, then a new one). Built by the
 * [fragment] while it is created, as its result launchers must be.
 */
class PasscodeManager(private val fragment: Fragment, private val preferences: () -> IPreferenceRepository) {

    val preferenceRepository: IPreferenceRepository get() = preferences()

    val context: Context get() = fragment.requireActivity()

    private var onPasscodeEnabled: () -> Unit = {}
    private var onEnableCancelled: () -> Unit = {}
    var onPasscodeDisabled: () -> Unit = {}
    var onDisableCancelled: () -> Unit = {}
    var onPasscodeChanged: () -> Unit = {}

    private val enablePasscodeResult = fragment.registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            preferenceRepository.passCode = true
            onPasscodeEnabled()
        } else {
            onEnableCancelled()
        }
    }

    /** The PIN was given right: the lock is off, and the fingerprint, which needs it, too. */
    val disablePasscodeResult = fragment.registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            preferenceRepository.passCode = false
            preferenceRepository.fingerprint = false
            onPasscodeDisabled()
        } else {
            onDisableCancelled()
        }
    }

    /** The PIN was given right: a new one is set. */
    val changePasscodeResult = fragment.registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) enablePasscode(onPasscodeChanged, onPasscodeChanged)
    }

    fun enablePasscode(onEnabled: () -> Unit, onCancelled: () -> Unit) {
        onPasscodeEnabled = onEnabled
        onEnableCancelled = onCancelled
        enablePasscodeResult.launch(Intent(context, LockScreenActivity::class.java).putExtra("set_pin", true))
    }

    /** The lock screen asking for the PIN, with a cancel key. */
    fun createPasscodeIntent(title: String = "", subtitle: String = ""): Intent =
        Intent(context, LockScreenActivity::class.java)
            .putExtra("pass_code_extra", PassCodeInfo(false, title, subtitle, true))
}
