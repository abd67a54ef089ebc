/*
 * Waits five seconds, then marks the activity cancelled and finishes it; if the coroutine is
 * cancelled during the wait, neither happens.
 */
package app.auth.ui

import android.app.Activity
import com.calvavex.auth.AuthActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Finishes ongoing activity after 5 seconds delay
 */
internal class FinishAfterTimeout(private val activity: AuthActivity) {
    suspend fun execute() {
        delay(TimeUnit.SECONDS.toMillis(5))
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

}
