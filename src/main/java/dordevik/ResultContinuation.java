/*
 * Keeps the suspension state of PaneStateOwner.fetch. On resumption it stores the result and calls
 * fetch again with itself.
 */
package dordevik;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final PaneStateOwner owner;

    public ResultContinuation(PaneStateOwner paneStateOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = paneStateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        Object outcome = this.owner.fetch(null, null, this);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED passes through unchanged so that the caller sees the suspension. Any
        // finished outcome is wrapped in a new vh.p_2, so a completed value never reaches the
        // caller bare.
        return outcome == coroutineSingletons ? outcome : new vh.p_2(outcome);
    }
}
