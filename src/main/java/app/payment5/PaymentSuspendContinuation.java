/*
 * Keeps the state of a suspended ImageResourcesKt.fetchDetails call; invokeSuspend saves the
 * resumed value, sets the top bit of label and calls fetchDetails again with null arguments and
 * itself.
 */
package app.payment5;

import coroutines.SuspendCallback;
import coroutines.internal.Continuation2;

import resources.ImageResourcesKt;

public final class PaymentSuspendContinuation extends Continuation2 {
    public AuthenticatedAccountHolder request;
    public Object result;
    public int label;

    public PaymentSuspendContinuation(SuspendCallback continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ImageResourcesKt.fetchDetails(null, null, this);
    }
}
