/*
 * Turns one auth state into UI effects on the activity. The progress bar is hidden first. The
 * state then either loads a page in the auth web view, ends the activity with or without a result,
 * or shows an error and closes the activity after a delay.
 */
package app.auth.ui

import android.app.Activity.RESULT_OK
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.resources.GenericError
import com.calvavex.auth.AuthActivity
import kotlinx.coroutines.launch

/**
 * Applies [authState] to [activity]
 */
internal class AuthResultHandler(private val authState: AuthState, private val activity: AuthActivity) {
    fun handle() {
        with(activity.binding) {
            progress.visibility = View.GONE
            when (authState) {
                is ErrorAuthState -> {
                    val error = authState.error
                    // Only generic errors give feedback; any other error just hides the progress
                    // bar and leaves the activity open.
                    if (error is GenericError) {
                        Toast.makeText(activity, error.errorMessage, Toast.LENGTH_SHORT).show()
                        // Launched in the activity's lifecycle scope, so the delayed finish is
                        // dropped if the activity is destroyed first.
                        activity.lifecycleScope.launch {
                            FinishAfterTimeout(activity).execute()
                        }
                    }
                }
                is InitialAuthState               -> {
                    authWebview.loadUrl(authState.authenticationUri, activity.buildRequestHeaders())
                }
                AuthCompletionState.CANCELLED            -> {
                    activity.finish()
                }

                AuthCompletionState.SUCCESS                  -> {
                    // The result is set before finish so that it is the one the caller receives.
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
                is UrlAuthState                   -> authWebview.loadUrl(authState.url, activity.buildRequestHeaders())
        }
        }
    }
}
