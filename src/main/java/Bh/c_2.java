package Bh;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal), the base of a suspend function's
 * state machine, under the name the decompiled continuations use.
 */
public abstract class c_2 extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    public c_2(Continuation completion) {
        super(completion);
    }
}
