/*
 * Holds the suspended state of a FlowCollector.emit call. invokeSuspend saves the resumed value,
 * flags label as a resumption and re-enters emit with a null value and this continuation. Unlike
 * the FormSectionModel continuations, it returns emit's result as is, without an Outcome wrapper.
 */
package linkflow;

import app.callbacks.FlowCollector;
import coroutines.Continuation;
import coroutines.internal.Continuation2;

public final class FlowEmitContinuation extends Continuation2 {
    public final FlowCollector flow;
    public int label;
    public Object result;

    public FlowEmitContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
