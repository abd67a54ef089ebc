// A stand-in for Google's sign-in service (its account picker and the id token it issues), which
// can't run here.
package stubs.google

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Lists the Google accounts on the device; picking one finishes with an id token for it in
 * [EXTRA_ID_TOKEN]. Back finishes with no result.
 */
class GoogleSignInStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val emails = AccountManager.get(this).getAccountsByType(ACCOUNT_TYPE).map { it.name }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, emails)
            setOnItemClickListener { _, _, position, _ ->
                setResult(RESULT_OK, Intent().putExtra(EXTRA_ID_TOKEN, idToken(emails[position])))
                finish()
            }
        })
    }

    companion object {
        const val EXTRA_ID_TOKEN = "idToken"
        private const val ACCOUNT_TYPE = "com.google"

        /**
         * An unsigned JWT naming the account: header, payload with issuer and e-mail, no signature.
         */
        fun idToken(email: String): String {
            val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            fun encode(json: String) = Base64.encodeToString(json.toByteArray(), flags)
            return encode("""{"alg":"none","typ":"JWT"}""") + "." +
                encode("""{"iss":"https://accounts.google.com","email":"$email"}""") + "."
        }
    }
}
