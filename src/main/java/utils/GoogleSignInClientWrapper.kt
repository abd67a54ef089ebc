package utils

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Google sign-in for the sign-in screen: [signInIntent] opens the account picker, whose result
 * carries the chosen account's id token.
 */
class GoogleSignInClientWrapper(private val context: Context) {

    val signInIntent: Intent
        get() = GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SERVER_CLIENT_ID)
                .requestEmail()
                .build()
        ).signInIntent

    private companion object {
        const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
