/*
 * Resumable frame for RequestMediaRegionUseCase.fetchNearestRegion; resuming it stores the result
 * and re-enters that method with this frame.
 */
package app.meeting2;

import coroutines.internal.Continuation2;

public final class ChimeJoinContinuation extends Continuation2 {

    public int label;

    public Object result;

    public final RequestMediaRegionUseCase owner;

    public ChimeJoinContinuation(RequestMediaRegionUseCase requestMediaRegionUseCase, Continuation2 continuation2) {
        super(continuation2);
        this.owner = requestMediaRegionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resumption while the low bits still hold the state number.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchNearestRegion(this);
    }
}
