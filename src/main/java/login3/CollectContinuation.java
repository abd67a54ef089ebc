/*
 * Continuation for a FlowSink collector: when resumed it saves the result and sets the sign bit of
 * label.
 */
package login3;

import flow.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowSink collector;

    public CollectContinuation(FlowSink collector, Continuation resultContinuation) {
        super(resultContinuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // emit receives null as its value; the stored result and label travel back inside this
        // object.
        return this.collector.emit(null, this);
    }
}
