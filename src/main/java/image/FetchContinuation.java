/*
 * Stores a suspended ImageRepository.fetch call's locals and label so the call can be re-entered
 * where it stopped.
 */
package image;

import intrinsics.CoroutineSingletons;

import coroutines.internal.Continuation2;

import result.ResultWrapper;

public final class FetchContinuation extends Continuation2 {
    public ImageRepository repository;
    public String key;
    public Object result;
    public int label;
    public final ImageRepository owner;

    public FetchContinuation(ImageRepository imageRepository, Continuation2 continuation2) {
        super(continuation2);
        this.owner = imageRepository;
    }

    @Override // coroutines.internal.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed; fetch gets null and zeros plus this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objFetch = ImageRepository.fetch(this.owner, null, 0, 0, this);
        // A COROUTINE_SUSPENDED marker passes through unchanged; any other value is wrapped in
        // ResultWrapper before returning.
        return objFetch == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetch : new ResultWrapper(objFetch);
    }
}
