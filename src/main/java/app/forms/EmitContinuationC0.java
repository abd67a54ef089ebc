/*
 * State of a suspended FlowSink.emit call: invokeSuspend stores the resumed value in result, sets
 * label's sign bit, then re-enters sink.emit with a null value and this continuation.
 */
package app.forms;

import collectors.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationC0 extends ContinuationImpl {

    public int label;
    public Object result;
    public final FlowSink sink;

    public EmitContinuationC0(FlowSink flowSink, Continuation continuation) {
        super(continuation);
        sink = flowSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return sink.emit(null, this);
    }
}
