/*
 * Continuation for a FlowSink collector: on resume it records the result, sets the sign bit of
 * label while keeping its lower bits, and re-enters emit with a null value and itself.
 */
package login3;

import flow.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectFourthContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowSink collector;

    public CollectFourthContinuation(FlowSink collector, Continuation resultContinuation) {
        super(resultContinuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
