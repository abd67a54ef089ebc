/*
 * Continuation state for FetchHandler.fetchNext, which keeps a request handler and an
 * AuthenticatedAccountHolder across suspension, and re-enters fetchNext on the outer FetchHandler
 * with itself.
 */
package app.flow.state;

import app.flow.fetch.FetchHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFetchState extends ContinuationImpl {
    public FetchHandler request;
    public AuthenticatedAccountHolder dispatcher;
    public Object resultValue;
    public int stateBits;
    public final FetchHandler outer;
    public ResumeFetchState(FetchHandler outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The sign bit marks a resumed call; fetchNext gets a null first argument and only this
        // object to carry its state.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.fetchNext(null, this);
    }
}
