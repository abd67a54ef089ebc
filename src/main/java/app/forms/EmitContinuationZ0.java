/*
 * Holds a suspended SectionFieldCollector.emit call; on resume the value goes to result, label's
 * sign bit is set, and collector.emit is re-entered with a null value and this object.
 */
package app.forms;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationZ0 extends ContinuationImpl {

    public int label;
    public Object result;
    public final SectionFieldCollector collector;

    public EmitContinuationZ0(SectionFieldCollector sectionFieldCollector, Continuation continuation) {
        super(continuation);
        this.collector = sectionFieldCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
