/*
 * Keeps a reference to a BillingPaymentBaseFragment while acting as a ResultCallback; it declares
 * no methods of its own.
 */
package app.billing.typetokens;

import app.result.dispatch.ResultCallback;

public final class DelegateHolder implements ResultCallback {
    public final BillingPaymentBaseFragment fragment;

    public DelegateHolder(BillingPaymentBaseFragment fragment) {
        this.fragment = fragment;
    }
}
