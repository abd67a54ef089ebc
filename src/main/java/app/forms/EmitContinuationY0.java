/*
 * Continuation for a suspended SectionFieldCollector.emit call. Resuming it saves the incoming
 * value in result, ORs Integer.MIN_VALUE into label, and returns the result of calling
 * collector.emit again with null and this continuation.
 */
package app.forms;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationY0 extends ContinuationImpl {

    public int label;

    public Object result;
    public final SectionFieldCollector collector;

    public EmitContinuationY0(SectionFieldCollector sectionFieldCollector, Continuation continuation) {
        super(continuation);
        this.collector = sectionFieldCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.collector.emit(null, this);
        return outcome;
    }
}
