/*
 * Holds the state of a suspended BillingPaymentService.syncClientBilling call. Resuming stores the
 * result and calls syncClientBilling with itself.
 */
package app.pagination;

import Bh.c_2;

public final class LoadContinuation extends c_2 {
    public Object result;
    public int label;
    public final BillingPaymentService this$0;

    public LoadContinuation(BillingPaymentService $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncClientBilling(this);
    }
}
