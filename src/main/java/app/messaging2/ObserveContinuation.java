/*
 * Stores the state of a suspended EnvironmentSyncUseCase.syncEnvironments call. On resumption it
 * records the result and calls syncEnvironments again with itself.
 */
package app.messaging2;

import Bh.c_2;

public final class ObserveContinuation extends c_2 {
    public EnvironmentSyncUseCase L$0;
    public int label;
    public Object result;
    public int labelState;
    public final EnvironmentSyncUseCase this$0;

    public ObserveContinuation(EnvironmentSyncUseCase $receiver, c_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes into labelState, not label. label and L$0 are left exactly as they
        // were by this method.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.syncEnvironments(this);
    }
}
