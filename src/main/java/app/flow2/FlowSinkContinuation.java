/*
 * Holds the state of a suspended FlowSink.emit call: invokeSuspend stores the resumed result, sets
 * the sign bit of resumeLabel and re-enters emit with null and itself.
 */
package app.flow2;

import sinks.FlowSink;

public final class FlowSinkContinuation extends Bh.c_2 {
    public Object result;
    public int resumeLabel;
    public final FlowSink source;

    public FlowSinkContinuation(FlowSink sink, zh.c_2 continuation) { super(continuation); this.source = sink; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the other bits of the label.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
