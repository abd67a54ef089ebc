/*
 * Same resume pattern for CardBillingHandler.syncCardForClient: each resume stores the delivered
 * value in result, sets label's sign bit while keeping its lower bits, and re-enters
 * syncCardForClient with this continuation.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public final CardBillingHandler owner;
    public int label;

    public SuspendContinuation(CardBillingHandler cardBillingHandler, ContinuationImpl completion) {
        super(completion);
        this.owner = cardBillingHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncCardForClient(this);
    }
}
