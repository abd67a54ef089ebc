/*
 * Carries the resume state for ThresholdFilter.emit: resuming stores the result, sets the top bit
 * of label and calls emit again with a null value and itself.
 */
package app.flow;

import coroutines.ContinuationHandle;
import coroutines.internal.Continuation2;

public final class EmitContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ThresholdFilter source;

    public EmitContinuation(ThresholdFilter thresholdFilter, ContinuationHandle continuation) {
        super(continuation);
        this.source = thresholdFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
