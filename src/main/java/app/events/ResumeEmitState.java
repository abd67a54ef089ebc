/*
 * Continuation state for BaseConfigProvider.emit, holding the latest resume result and a state
 * word, and calling emit again with itself when resumed.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeEmitState extends ContinuationImpl {
    public final BaseConfigProvider provider;
    public int stateBits;
    public Object result;

    public ResumeEmitState(BaseConfigProvider provider, Continuation completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call; the emitted value is passed as null, so only this
        // object carries state back in.
        this.stateBits |= Integer.MIN_VALUE;
        return this.provider.emit(null, this);
    }
}
