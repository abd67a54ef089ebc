// A stand-in for the card-image-verification screen of Stripe's card-scan module
// (com.stripe:stripecardscan, camera and ML), which no registry here serves: it verifies nothing.
package com.stripe.android.stripecardscan.cardimageverification

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.stripe.android.camera.a_2

/**
 * Says that card verification isn't available; a tap closes it with RESULT_CANCELED.
 */
class CardImageVerificationActivity : a_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Card verification isn't available"
            setOnClickListener { m(this@CardImageVerificationActivity, it) }
        })
    }

    companion object {
        /** The screen's click handler: closes [activity] with RESULT_CANCELED. */
        @JvmStatic
        fun m(activity: CardImageVerificationActivity, view: View) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
