package app.security

import android.content.DialogInterface

/**
 * The fingerprint needs a PIN: the dialog's positive button has one set, then turns the
 * fingerprint on and tells [onFingerprintChanged]; giving up calls [onCancelled].
 */
class SecurityDialogListener(
    private val manager: PasscodeManager,
    private val onFingerprintChanged: (Boolean) -> Unit,
    private val onCancelled: () -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        manager.enablePasscode({
            manager.preferenceRepository.fingerprint = true
            onFingerprintChanged(true)
        }, onCancelled)
    }
}
