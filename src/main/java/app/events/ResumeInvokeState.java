/*
 * Continuation state for BaseConfigProvider.invokeBlock, which keeps a provider and a Function0
 * block across suspension, and re-enters invokeBlock with itself when resumed.
 */
package app.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ResumeInvokeState extends ContinuationImpl {
    public BaseConfigProvider provider;
    public Function0 block;
    public Object result;
    public int stateBits;
    public final BaseConfigProvider outer;

    public ResumeInvokeState(BaseConfigProvider outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // The sign bit marks a resumed call; the block argument is null, so the Function0 to run
        // must come from the block field.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.invokeBlock(null, this);
    }
}
