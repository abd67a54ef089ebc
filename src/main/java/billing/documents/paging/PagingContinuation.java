/*
 * Continuation state for the mediator's suspending load. Its fields keep the mediator, the paging
 * state, the resume result and the step label across suspension, and on resumption it re-enters
 * load with this object.
 */
package billing.documents.paging;

import coroutines.Continuation2;
import paging.state.PagingState;

public final class PagingContinuation extends Continuation2 {
    public BillingDocumentRemoteMediator mediator;
    public PagingState pagingState;
    public Object result;
    public int label;
    public final BillingDocumentRemoteMediator outer;

    public PagingContinuation(BillingDocumentRemoteMediator $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entering load so that it is available there.
        this.result = obj;
        // The high bit marks a resumed call before re-entering load.
        this.label |= Integer.MIN_VALUE;
        return this.outer.load(null, null, this);
    }
}
