/*
 * Saves the state of a suspended BillingPaymentService.submitPayment call: the service in L$0,
 * four strings in L$1 to L$4, a boolean in Z$0, plus the resumed result and a label.
 */
package app.pagination;

import Bh.c_2;

public final class FetchContinuation extends c_2 {
    public BillingPaymentService L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public boolean Z$0;
    public Object result;
    public int label;
    public final BillingPaymentService this$0;

    public FetchContinuation(BillingPaymentService $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Calls submitPayment with null for each of its first six arguments and false for the
        // boolean, passing this object as the continuation.
        return this.this$0.submitPayment(null, null, null, null, null, null, false, this);
    }
}
