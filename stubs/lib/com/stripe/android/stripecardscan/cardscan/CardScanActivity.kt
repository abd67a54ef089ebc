// A stand-in for the card-scan screen of Stripe's card-scan module (com.stripe:stripecardscan,
// camera and ML), which no registry here serves: it scans nothing and finds no card.
package com.stripe.android.stripecardscan.cardscan

import android.os.Bundle
import android.widget.TextView
import com.stripe.android.camera.a_2
import com.stripe.android.stripecardscan.scanui.ScanStateHolder

/**
 * Says that card scanning isn't available; a tap closes it with RESULT_CANCELED and no card.
 */
class CardScanActivity : a_2() {
    /** The states published to this screen. */
    @JvmField
    val b0 = ScanStateHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Card scanning isn't available"
            setOnClickListener { closeScanner() }
        })
    }

    /** Closes the scanner with RESULT_CANCELED and no card. */
    fun closeScanner() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
