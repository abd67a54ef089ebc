/*
 * Carries resume state for MessagingSocket.disconnect. When resumed, it stores the result, sets
 * the sign bit of label and calls disconnect again with itself. The socket field is separate from
 * owner, which is fixed at construction.
 */
package app.connection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public MessagingSocket socket;
    public Object result;
    public int label;
    public final MessagingSocket owner;

    public StateContinuation(MessagingSocket messagingSocket, Continuation continuation) {
        super(continuation);
        this.owner = messagingSocket;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.disconnect(this);
    }
}
