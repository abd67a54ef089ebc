/*
 * Resumption object for CallbackCollector.emit, completed through the continuation given to its
 * constructor. When resumed it records the value in result, flags label by setting its sign bit,
 * and returns the outcome of re-invoking collector.emit(null, this).
 */
package app.forms;

import app.callbacks.CallbackCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationF0 extends ContinuationImpl {

    public int label;
    public Object result;
    public final CallbackCollector collector;

    public EmitContinuationF0(CallbackCollector callbackCollector, Continuation continuation) {
        super(continuation);
        this.collector = callbackCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.collector.emit(null, this);
        return outcome;
    }
}
