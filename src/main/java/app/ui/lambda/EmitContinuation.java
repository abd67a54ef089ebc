/*
 * Resume frame for FlowEmitter.emit; on resume it saves the result, sets the top bit of label as
 * the Kotlin resume marker, and calls emit with null and itself.
 */
package app.ui.lambda;

import app.auth.flow.FlowEmitter;

public final class EmitContinuation extends Bh.c_2 {

    public Object result;
    public int label;
    public final FlowEmitter this$0;

    public EmitContinuation(FlowEmitter flowEmitter, zh.c_2 continuation) {
        super(continuation);
        this.this$0 = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        FlowEmitter flowEmitter = this.this$0;
        return flowEmitter.emit(null, this);
    }
}
