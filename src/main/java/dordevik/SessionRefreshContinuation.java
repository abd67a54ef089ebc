/*
 * Keeps the suspension state of SessionRefresher.refresh: the label, the last result and a
 * refresher held in sink. On resumption it stores the result and calls refresh with null and
 * itself, so refresh carries on from its label.
 */
package dordevik;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionRefreshContinuation extends ContinuationImpl {
    public SessionRefresher sink;

    public Object result;

    public int label;

    public final SessionRefresher refresher;

    public SessionRefreshContinuation(SessionRefresher sessionRefresher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.refresher = sessionRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.refresher.refresh(null, this);
    }
}
