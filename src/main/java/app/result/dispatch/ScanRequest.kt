package app.result.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.stripe.android.stripecardscan.cardscan.CardScanActivity

/**
 * What the card scanner is started with: the practice's publishable key.
 */
data class ScanInput(val publishableKey: String)

/**
 * Starts the card scanner for the practice's account; its result is the scanned card number, or
 * null when no card was scanned.
 */
class ScanRequest(val publishableKey: String) {
    lateinit var launcher: ActivityResultLauncher<ScanInput>

    companion object {
        const val EXTRA_PUBLISHABLE_KEY = "publishableKey"
        const val EXTRA_CARD_NUMBER = "cardNumber"

        val contract = object : ActivityResultContract<ScanInput, String?>() {
            override fun createIntent(context: Context, input: ScanInput): Intent =
                Intent(context, CardScanActivity::class.java).putExtra(EXTRA_PUBLISHABLE_KEY, input.publishableKey)

            override fun parseResult(resultCode: Int, intent: Intent?): String? =
                if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_CARD_NUMBER) else null
        }
    }
}
