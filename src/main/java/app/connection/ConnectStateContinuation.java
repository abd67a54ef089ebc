/*
 * Carries resume state for MessagingSocket.connect. When resumed, it stores the result, sets the
 * sign bit of label and calls connect again with itself, returning what connect returns.
 */
package app.connection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessagingSocket owner;

    public ConnectStateContinuation(MessagingSocket messagingSocket, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messagingSocket;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(this);
    }
}
