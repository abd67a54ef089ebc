/*
 * Continuation for a suspended CallbackCollector.emit call; the caller's continuation is handed to
 * ContinuationImpl. Resuming stores the value in result, sets the sign bit of label and calls
 * collector.emit(null, this) again, returning its outcome.
 */
package app.forms;

import app.callbacks.CallbackCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationC0Alt extends ContinuationImpl {

    public int label;
    public Object result;
    public final CallbackCollector collector;

    public EmitContinuationC0Alt(CallbackCollector callbackCollector, Continuation continuation) {
        super(continuation);
        this.collector = callbackCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.collector.emit(null, this);
    }
}
