/*
 * Stores a suspended retry call's result and label so the owner's retry method can be re-entered
 * with this object.
 */
package image;

import intrinsics.CoroutineSingletons;

import coroutines.internal.Continuation2;

import result.ResultWrapper;

public final class RetryContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ImageRepository owner;

    public RetryContinuation(ImageRepository imageRepository, Continuation2 continuation2) {
        super(continuation2);
        this.owner = imageRepository;
    }

    @Override // coroutines.internal.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks a resumed frame; COROUTINE_SUSPENDED passes through, any other value
        // is wrapped in ResultWrapper.
        Object objRetry = this.owner.retry(null, this);
        return objRetry == CoroutineSingletons.COROUTINE_SUSPENDED ? objRetry : new ResultWrapper(objRetry);
    }
}
