/*
 * Suspension state for FlowSink.emit that keeps the resumed value in emittedValue; invokeSuspend
 * sets the sign bit of label and re-enters flowCollector.emit with a null value and itself,
 * returning that call's result.
 */
package app.forms;

import collectors.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationD0Alt extends ContinuationImpl {

    public int label;
    public Object emittedValue;
    public final FlowSink flowCollector;

    public EmitContinuationD0Alt(FlowSink flowSink, Continuation continuation) {
        super(continuation);
        flowCollector = flowSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        emittedValue = obj;
        label |= Integer.MIN_VALUE;
        return flowCollector.emit(null, this);
    }
}
