/*
 * Continuation state for AuthenticatedAccountHolder.dispatch, which keeps a FetchHandler and a
 * holder reference across suspension, and re-enters dispatch with itself when resumed.
 */
package app.flow.state;

import app.flow.fetch.FetchHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeDState extends ContinuationImpl {
    public Object resultValue;
    public FetchHandler request;
    public AuthenticatedAccountHolder dispatcher;
    public int stateBits;
    public final AuthenticatedAccountHolder outer;
    public ResumeDState(AuthenticatedAccountHolder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The sign bit marks a resumed call; the request argument is null, so the FetchHandler
        // must come from the request field.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.dispatch(null, this);
    }
}
