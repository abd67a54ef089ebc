package utils

import android.content.Context
import android.content.Intent
import stubs.google.GoogleSignInStandInActivity

/**
 * Google sign-in for the sign-in screen: [signInIntent] opens the account picker, and [idToken]
 * reads the chosen account's id token from its result.
 */
class GoogleSignInClientWrapper(private val context: Context) {

    val signInIntent: Intent
        get() = Intent(context, GoogleSignInStandInActivity::class.java)

    /**
     * Null when the picker was left without choosing an account.
     */
    fun idToken(data: Intent?): String? = data?.getStringExtra(GoogleSignInStandInActivity.EXTRA_ID_TOKEN)
}
