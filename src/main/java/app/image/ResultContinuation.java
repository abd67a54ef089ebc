/*
 * Resumption state for FetchEngine.fetch. invokeSuspend saves the resumed value in result, sets
 * the top bit of stateFlags via Integer.MIN_VALUE, and calls owner.fetch again with this
 * continuation. The state, fetcher and input fields are not read here.
 */
package app.image;

import coroutines.internal.Continuation2;
import state.FetchState;

public final class ResultContinuation extends Continuation2 {

    public final FetchEngine owner;
    public FetchState state;
    public FetchEngine fetcher;
    public Object input;
    public Object result;
    public int stateFlags;

    public ResultContinuation(FetchEngine owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
