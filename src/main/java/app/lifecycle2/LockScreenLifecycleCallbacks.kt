/*
 * Counts started activities to tell when the app leaves and re-enters the foreground, and launches
 * LockScreenActivity on re-entry when a pass code is set. onActivityStopped stores a deadline when
 * the count drops to zero, and onActivityStarted checks it when the count leaves zero. A recreate
 * that has saved state and a changed orientation skips the lock once.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calvavex.clients.module.lock.LockScreenActivity
import com.calvavex.clients.module.splash.SplashScreenActivity
import com.calvavex.clients.settings.IPreferenceRepository
import android.content.Intent
import app.clients.screens.PassCodeInfo

/**
 * If the lock feature is turned on, show the lock screen when the time since turning off the app exceeds the time set.
 */
class LockScreenLifecycleCallbacks(
    private val preferenceRepository: IPreferenceRepository
) : Application.ActivityLifecycleCallbacks {

    /**
     * Excludes SplashScreenActivity; zero means no activity of the app is currently started.
     */
    private var startedActivityCount = 0
    /**
     * Stop time plus the required interval; it starts at 0, so on a fresh process any later time
     * passes the deadline check.
     */
    private var backgroundTimestamp: Long = 0
    /**
     * Set by onActivitySaveInstanceState and read in onActivityCreated to spot an activity
     * recreated after a rotation.
     */
    private var lastActivityClass: Class<out Any>? = null
    private var lastOrientation = -1 // -1: no orientation recorded
    private var recreatedAfterRotation = false
    private var splashScreenStarted = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null && lastActivityClass === activity.javaClass && lastOrientation != activity.resources.configuration.orientation) {
            recreatedAfterRotation = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is SplashScreenActivity) {
            splashScreenStarted = true
            return
        }

        if (startedActivityCount == 0) {
            if (recreatedAfterRotation) {
                recreatedAfterRotation = false
                lastActivityClass = null
                lastOrientation = -1
            } else if (preferenceRepository.passCode) {
                // Locks when the last saved activity was the lock screen and a splash has started
                // since, or when a non-lock activity starts after the deadline.
                if (lastActivityClass == LockScreenActivity::class.java && splashScreenStarted ||
                    (activity !is LockScreenActivity && System.currentTimeMillis() > backgroundTimestamp)) {
                    val showFingerprint = preferenceRepository.fingerprint
                    activity.startActivity(Intent(activity, LockScreenActivity::class.java).putExtra("pass_code_extra", PassCodeInfo(showFingerprint, "", "", false)))
                    splashScreenStarted = false
                }
            }
        }
        // Counted after the check, so only the first start after going to the background is
        // tested.
        ++startedActivityCount
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity is SplashScreenActivity) {
            return
        }
        --startedActivityCount
        if (startedActivityCount == 0) {
            // passCodeRequireInterval is treated as seconds, so an interval of 30 when the last
            // activity stops at time T gives a deadline of T + 30000 ms.
            backgroundTimestamp = (System.currentTimeMillis() + preferenceRepository.passCodeRequireInterval * 1000L)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        lastActivityClass = activity.javaClass
        lastOrientation = activity.resources.configuration.orientation
    }

    override fun onActivityDestroyed(activity: Activity) {}
}
