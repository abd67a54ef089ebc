/*
 * Holds the suspension state of AddressStateEmitter.runEmit, which is re-entered with this object
 * when the coroutine resumes.
 */
package app.actions2;

import coroutines.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final AddressStateEmitter emitter;
    public int label;

    public EmitContinuation(AddressStateEmitter addressStateEmitter, ContinuationImpl continuation) {
        super(continuation);
        this.emitter = addressStateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption, so runEmit reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return AddressStateEmitter.runEmit(this.emitter, this);
    }
}
