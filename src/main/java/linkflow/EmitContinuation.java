/*
 * Holds the suspended state of a FlowSink.emit call. On resume it records the result, sets the
 * resume bit on label and calls emit again with a null value and itself. Whatever emit returns is
 * handed back unwrapped.
 */
package linkflow;

import coroutines.Continuation;
import coroutines.internal.Continuation2;
import flows.FlowSink;

public final class EmitContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final FlowSink flow;

    public EmitContinuation(FlowSink flowSink, Continuation continuation) {
        super(continuation);
        this.flow = flowSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
