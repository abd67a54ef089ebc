/*
 * Drives the lock screen's fingerprint icon and view model from biometric prompt callbacks. Errors
 * either show a toast, hide the fingerprint view or play a failure animation, while success plays
 * a tick and reports it.
 */
package app.clients.screens

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult as BiometricResult
import com.calvavex.clients.module.lock.LockScreenActivity
import lockscreen.LockScreenScreenData
import lockscreen.event.LockScreenStateEvent
import java.util.concurrent.TimeUnit

class FingerprintAuthCallback(
    private val lockScreenActivity: LockScreenActivity
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            7 -> Toast.makeText(lockScreenActivity, errString, Toast.LENGTH_SHORT).show()
            9 -> {
                val viewModel = lockScreenActivity.viewModel
                // A null current state stays null after the safe-call copy, so setState receives
                // null in that case.
                val screenData = viewModel.currentState as LockScreenScreenData?
                viewModel.setState(screenData?.copy(isFingerprintViewVisible = false))
            }
            else -> {
                val fingerView = lockScreenActivity.binding.fingerView
                val fingerprintToCross = lockScreenActivity.fingerprintToCross
                fingerView.setImageDrawable(fingerprintToCross)
                fingerprintToCross.start()
                // A LockScreenRunnable in mode 1 is posted on the fingerprint view and runs 2000
                // ms after the cross animation starts.
                lockScreenActivity.binding.fingerView
                    .postDelayed(
                        LockScreenRunnable(lockScreenActivity, 1),
                        TimeUnit.SECONDS.toMillis(2)
                    )
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricResult) {
        val fingerView = lockScreenActivity.binding.fingerView
        val fingerprintToTick = lockScreenActivity.fingerprintToTick
        fingerView.setImageDrawable(fingerprintToTick)
        fingerprintToTick.start()
        // Success is reported as an event with hasPinOrFingerAuthSucceed set to true, not as a
        // state copy.
        lockScreenActivity.viewModel.sendEvent(
            LockScreenStateEvent(hasPinOrFingerAuthSucceed = true)
        )
    }
}
