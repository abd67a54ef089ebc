/*
 * Holds the state of a suspended ValueCollector.emit call: invokeSuspend records the resumed
 * result, sets the sign bit of resumeLabel and calls emit again with a null value and this object.
 */
package app.flow2;

import app.callbacks.ValueCollector;

public final class FlowEmitContinuation extends Bh.c_2 {
    public Object result;
    public int resumeLabel;
    public final ValueCollector source;

    public FlowEmitContinuation(ValueCollector collector, zh.c_2 continuation) { super(continuation); this.source = collector; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of the label
        // unchanged.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
