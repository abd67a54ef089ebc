package Bh;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The continuation of a suspend function's state machine: Kotlin's ContinuationImpl under the
 * name the decompiled state-machine classes use.
 */
public abstract class c_2 extends ContinuationImpl {

    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
