/*
 * Holds the state of a suspended DashboardDataSource.fetchDocuments call. When resumed, it stores
 * the incoming result and calls fetchDocuments again, passing itself as the continuation.
 */
package app.messaging2;

import Bh.c_2;

/**
 * Resumption state for fetchDocuments.
 */
public final class ClearStatusContinuation extends c_2 {
    public Object result;
    public int label;
    public final DashboardDataSource this$0;

    public ClearStatusContinuation(DashboardDataSource $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged. For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDocuments(this);
    }
}
