/*
 * Continuation that, on resume, records the incoming result, marks label and calls collector.emit
 * again with itself as the continuation, so emit runs once more with this same object.
 */
package app.ui.state;

import coroutines.Resumable;
import coroutines.internal.Continuation2;

import app.auth.flow.FlowEmitter;

public final class CollectContinuation extends Continuation2 {
    public final FlowEmitter collector;
    public int label;
    public Object result;

    public CollectContinuation(FlowEmitter collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 makes label negative while keeping its low bits, e.g. 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
