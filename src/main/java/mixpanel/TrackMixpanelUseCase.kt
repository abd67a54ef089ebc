package mixpanel

import android.util.Log

/**
 * Product analytics: records the events the screens report. No analytics service can be reached
 * here, so events are written to the log.
 */
class MixpanelTracker {
    fun track(event: Any) {
        Log.d("Analytics", "track $event")
    }
}

class TrackMixpanelUseCase(val mixpanelTracker: MixpanelTracker) {

    fun trackResetPassword(isEmailError: Boolean) = mixpanelTracker.track("reset password, e-mail error: $isEmailError")

    fun trackGoogleLogin(isSuccess: Boolean) = mixpanelTracker.track("Google sign-in, success: $isSuccess")
}
