package app.payments.internal

import androidx.fragment.app.Fragment

/**
 * The screen a dialog's answer goes back to; [context] is that screen.
 */
class PaymentPayloadHolder(val context: Fragment, val kind: Int)
