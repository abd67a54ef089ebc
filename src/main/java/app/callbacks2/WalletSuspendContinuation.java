/*
 * Carries resume state for AlertViewModel.loadResult. When resumed, it records the result, sets
 * the sign bit of label and calls loadResult again with null and itself.
 */
package app.callbacks2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import vh.p_2;

public final class WalletSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AlertViewModel owner;

    public WalletSuspendContinuation(AlertViewModel alertViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = alertViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objJ = this.owner.loadResult(null, this);
        // The suspension marker is returned as is, so the caller keeps suspending; any finished
        // value is wrapped in p_2 first.
        return objJ == CoroutineSingletons.COROUTINE_SUSPENDED ? objJ : new p_2(objJ);
    }
}
