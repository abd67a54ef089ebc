/*
 * Carries the state of a suspended BillingPaymentSubmitter.submitPayment call, namely its fixed
 * owner, the last result and a resume label, and re-enters that method on the owner when resumed.
 */
package app.billing.payment3;

import coroutines.internal.Continuation2;

/**
 * Continuation that resumes BillingPaymentSubmitter.submitPayment.
 */
public final class SuspendContinuation extends Continuation2 {
    public SuspendContinuation(BillingPaymentSubmitter owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final BillingPaymentSubmitter owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.submitPayment(null, false, this);
    }
}
