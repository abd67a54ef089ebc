/*
 * Resumption state for SectionFieldCollector.emit. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, then calls collector.emit with a null value and this object
 * and returns its outcome.
 */
package app.forms;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationV0 extends ContinuationImpl {

    public int label;
    public Object result;
    public final SectionFieldCollector collector;

    public EmitContinuationV0(SectionFieldCollector sectionFieldCollector, Continuation continuation) {
        super(continuation);
        collector = sectionFieldCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        Object outcome = collector.emit(null, this);
        return outcome;
    }
}
