/*
 * Holds the suspended state of GatewayAdapter.resume: on resumption it stores the result, sets the
 * sign bit of label and calls resume again with itself.
 */
package coroutine.resume;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final GatewayAdapter owner;

    public ResumeContinuation(GatewayAdapter machine, ContinuationImpl completion) {
        super(completion);
        this.owner = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
