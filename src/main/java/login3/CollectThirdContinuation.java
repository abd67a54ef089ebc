/*
 * Continuation for a FlowSink collector: on resume it saves the result, sets label's sign bit with
 * its lower bits unchanged, and calls emit with a null value and itself.
 */
package login3;

import flow.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectThirdContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowSink collector;

    public CollectThirdContinuation(FlowSink collector, Continuation resultContinuation) {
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
