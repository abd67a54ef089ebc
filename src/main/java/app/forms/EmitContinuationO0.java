/*
 * Suspended-state holder for a CallbackCollector.emit call, completed through the continuation
 * given to ContinuationImpl. Each resumption saves the value in result, sets label's sign bit, and
 * re-enters collector.emit with a null value and this object.
 */
package app.forms;

import app.callbacks.CallbackCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationO0 extends ContinuationImpl {

    public int label;
    public Object result;
    public final CallbackCollector collector;

    public EmitContinuationO0(CallbackCollector callbackCollector, Continuation continuation) {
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
