/*
 * Runs a deferred lock-screen action: kind 0 finishes the activity, and any other kind puts
 * showFingerprint into fingerView and calls start on it.
 */
package app.clients.screens

import com.calvavex.clients.module.lock.LockScreenActivity

class LockScreenRunnable(private val lockScreenActivity: LockScreenActivity, private val kind: Int) : Runnable {

    override fun run() {
        val activity = lockScreenActivity
        when (kind) {
            0 -> activity.finish()
            else -> {
                activity.binding.fingerView.apply {
                    setImageDrawable(activity.showFingerprint)
                    activity.showFingerprint.start()
                }
            }
        }
    }
}
