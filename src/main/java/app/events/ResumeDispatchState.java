/*
 * Continuation state for the static BaseConfigProvider.dispatch, which keeps a provider reference
 * and the latest resume result, and re-enters dispatch with the outer provider and itself.
 */
package app.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeDispatchState extends ContinuationImpl {
    public Object result;
    public BaseConfigProvider provider;
    public int stateBits;
    public final BaseConfigProvider outer;

    public ResumeDispatchState(BaseConfigProvider outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resumed; dispatch receives only the outer provider and
        // this state.
        this.stateBits |= Integer.MIN_VALUE;
        return BaseConfigProvider.dispatch(this.outer, this);
    }
}
