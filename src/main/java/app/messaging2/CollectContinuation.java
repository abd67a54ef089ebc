/*
 * Carries the state of a suspended MessagingSync.syncUsers call, with a MessagingSync slot and an
 * ArrayList slot that persist between resumptions. Resuming calls syncUsers with this object.
 */
package app.messaging2;

import Bh.c_2;

import java.util.ArrayList;

public final class CollectContinuation extends c_2 {
    public MessagingSync L$0;
    public ArrayList L$1;
    public Object result;
    public int label;
    public final MessagingSync this$0;

    public CollectContinuation(MessagingSync $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label changes here, so the lower bits survive the re-entry into
        // syncUsers.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncUsers(this);
    }
}
