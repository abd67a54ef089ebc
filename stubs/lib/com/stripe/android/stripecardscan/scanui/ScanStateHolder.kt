// A stand-in for the scan-state holder of Stripe's card-scan module (com.stripe:stripecardscan),
// which no registry here serves.
package com.stripe.android.stripecardscan.scanui

/**
 * Keeps the last state published to a scan screen.
 */
class ScanStateHolder {
    /** The last state published, null before any. */
    var current: a_2? = null
        private set

    /** Publishes [state]. */
    fun v(state: a_2) {
        current = state
    }
}
