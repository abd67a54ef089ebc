package coroutines.internal;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's ContinuationImpl ({@link Bh.c_2}), under the name these decompiled continuations use.
 */
public abstract class Continuation2 extends Bh.c_2 {

    @SuppressWarnings("unchecked")
    public Continuation2(Continuation completion) {
        super(completion);
    }
}
