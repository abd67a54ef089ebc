/*
 * Continuation for a FlowCollector: on resume it stores the result, flags label and re-enters
 * collector.emit, passing itself so the call continues on this object.
 */
package app.ui.state;

import coroutines.Resumable;
import coroutines.internal.Continuation2;

import app.callbacks.FlowCollector;

public final class EmitContinuation extends Continuation2 {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(FlowCollector collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, e.g. 2 becomes -2147483646; the lower
        // bits keep the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
