/*
 * Holds the suspension state of a FlowEmitter's emit so that call can be resumed.
 */
package app.actions2;

import app.auth.flow.FlowEmitter;

import coroutines.Continuation;
import coroutines.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowEmitter $collector;

    public CollectContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.$collector = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so emit reuses this continuation instead of building a
        // fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.$collector.emit(null, this);
    }
}
