package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal), the base of a suspend function's
 * state machine, under the name the decompiled continuations use.
 */
public abstract class Continuation2 extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    public Continuation2(Continuation completion) {
        super(completion);
    }
}
