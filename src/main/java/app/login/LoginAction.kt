/*
 * Runs one of four login-screen actions, chosen by kind at invoke time: 0 starts Google One Tap
 * sign-in, 1 switches to email input and loads, 2 dismisses, and any other value cancels. Each
 * branch casts the helper's host to LoginActivity, so invoke must only run while that host is a
 * LoginActivity, or the cast throws. The last three branches also record a matching login event
 * with Mixpanel.
 */
package app.login

import app.analytics.LoginEvent
import app.notifications.AppHelper
import app.login.intent.LoginIntent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.calvavex.clients.module.login.LoginActivity

class LoginAction(
        private val target: AppHelper,
        private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The kind values match LoginButtons: 0 for the Google button and 1 for the email button.
        when (kind) {
            0 -> {
                val activity = target.host as LoginActivity
                val reference = activity.googleSignInWrapper
                // One Tap request for a Google ID token
                val request = BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(
                                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                        .setSupported(true)
                                        .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                                        .setFilterByAuthorizedAccounts(false)
                                        .build()
                        )
                        .build()
                // The task's result reaches onGoogleSignInResult asynchronously, whether the task
                // succeeds or fails.
                reference.signInClient.beginSignIn(request)
                        .addOnCompleteListener { activity.onGoogleSignInResult(it) }
            }
            1 -> {
                val item = (target.host as LoginActivity).viewModel
                // The state is replaced by a copy rather than mutated in place, and a null state
                // stays null.
                item.state = item.state?.copy(
                        infoTextState = LoginScreenData.InfoTextState.EMAIL_INPUT
                )

                val entity = item.trackMixpanel()
                entity.mixpanel.track { LoginEvent.SignInWithEmail }
                item.load()
            }
            2 -> {
                val action = LoginIntent.Dismiss
                val receiver = (target.host as LoginActivity).viewModel
                receiver.send(action)
                val entity = receiver.trackMixpanel()
                entity.mixpanel.track { LoginEvent.Dismiss }
            }
            else -> {
                val action = LoginIntent.Cancel
                val receiver = (target.host as LoginActivity).viewModel
                receiver.send(action)
                val entity = receiver.trackMixpanel()
                entity.mixpanel.track { LoginEvent.Cancel }
            }
        }
    }
}
