/*
 * Carries resume state for FlowEmitter.emit: when resumed, it stores the result and calls emit
 * again with a null value and itself.
 */
package app.callbacks2;

import app.auth.flow.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowEmitter collector;

    public CollectorContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.collector = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed and keeps the lower label bits
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
