/*
 * Fragment-result callback that marks the billing view model for reload when the bundle reports a
 * successful payment. Kind 0 checks the invoice flag, and any other kind checks the card flag. A
 * missing flag reads as false, and requestKey is not consulted.
 */
package app.payment.ui

import android.os.Bundle
import com.calvavex.clients.module.billing.document.ui.BillingDocumentFragment

class PaymentResultListener(
    val fragment: BillingDocumentFragment,
    val kind: Int,
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) { when (kind) {
        0 -> {
            if (bundle.getBoolean("PAY_INVOICE_RESULT_KEY", false)) {
                fragment.billingViewModel().shouldReload = true
            }
        }
        else -> {
            if (bundle.getBoolean("PAY_BY_CARD_RESULT_KEY", false)) {
                fragment.billingViewModel().shouldReload = true
            }
        }
    } }
}
