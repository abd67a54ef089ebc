/*
 * Continuation for a suspending collect on a Disposable, holding the fields that are kept across
 * suspension.
 */
package app.scan;

import async.Disposable;

import coroutines.internal.Continuation2;

import streams.Collector;

public final class SuspendingContinuation extends Continuation2 {
    public Disposable owner;
    public Object value;
    public Collector collector;
    public Object result;
    public int label;
    public final Disposable self;

    public SuspendingContinuation(Disposable disposable, Continuation2 continuation) {
        super(continuation);
        this.self = disposable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        // Resumption calls collect on the same Disposable again, passing null and this
        // continuation.
        return this.self.collect(null, this);
    }
}
