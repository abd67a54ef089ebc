/*
 * Two-argument coroutine body that calls the held DeferredProvider's invoke each time it is
 * started, then completes with Unit and discards whatever invoke returned. The body has no
 * suspension point, so it finishes within the same call.
 */
package app.startup;

import app.address.DeferredProvider;
import app.messaging4.MessagingHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Suspend block that runs the given provider once.
public final class SuspendActionRunner extends SuspendLambda implements Function2 {

    public final DeferredProvider block;

    public SuspendActionRunner(DeferredProvider deferredProvider, Continuation completion) {
        super(2, completion);
        block = deferredProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; the new copy carries over only the provider and the
        // completion.
        return new SuspendActionRunner(block, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The first argument is cast to CoroutineScope, so a non-scope value throws
        // ClassCastException even though create does not use it.
        return ((SuspendActionRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and in that case the provider is never called.
        MessagingHelpers.throwIfFailure(result);
        block.invoke();
        return Unit.INSTANCE;
    }
}
