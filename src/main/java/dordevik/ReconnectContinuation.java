/*
 * Keeps the suspension state of ReconnectAction.reconnect: the label, the last result and a
 * ReconnectAction held in sink across suspension. On resumption it records the result and calls
 * reconnect with null and itself, so reconnect continues from the label.
 */
package dordevik;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {
    public ReconnectAction sink;

    public Object result;

    public int label;

    public final ReconnectAction action;

    public ReconnectContinuation(ReconnectAction reconnectAction, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.action = reconnectAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.action.reconnect(null, this);
    }
}
