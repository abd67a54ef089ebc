// A stand-in for a scan state of Stripe's card-scan module (com.stripe:stripecardscan), which no
// registry here serves.
package com.stripe.android.stripecardscan.scanui

/**
 * A state of the scan screen, under the name the callers use. [a] is the one they publish when the
 * user closes the scanner.
 */
class a_2 private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        /** The scan was closed without a card. */
        @JvmField
        val a = a_2("closed")
    }
}
