/*
 * Keeps the state of a suspended MessagingSync.syncConversations call. invokeSuspend saves the
 * result and re-enters syncConversations with itself as the continuation.
 */
package app.messaging2;

import Bh.c_2;

public final class ResetContinuation extends c_2 {
    public MessagingSync L$0;
    public Object result;
    public int label;
    public final MessagingSync this$0;

    public ResetContinuation(MessagingSync $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set, so any value already in its lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncConversations(this);
    }
}
