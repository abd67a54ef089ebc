/*
 * Resumption state for FetchEngine.load: invokeSuspend stores the resumed value, sets the top bit
 * of stateFlags via Integer.MIN_VALUE, and calls load again with a null first argument and this
 * continuation.
 */
package app.image;

import coroutines.internal.Continuation2;

public final class FetchContinuation extends Continuation2 {
    public final FetchEngine owner;
    public Object result;
    public int stateFlags;

    public FetchContinuation(FetchEngine owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
