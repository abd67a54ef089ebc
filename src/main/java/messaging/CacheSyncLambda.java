/*
 * Suspend lambda that passes a CacheEvent to the state object of a SuspendRunner. create copies
 * the runner and the event into a new instance for each run, and invoke starts that instance at
 * once with Unit. The body has no suspension point, so it finishes in one step and returns Unit.
 */
package messaging;

import fj.l0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CacheSyncLambda extends SuspendLambda implements Function2 {
    public final SuspendRunner viewModel;
    public final CacheEvent cache;

    public CacheSyncLambda(SuspendRunner suspendRunner, CacheEvent cacheEvent, Continuation continuation) {
        // Arity 2 matches Function2. The scope argument is accepted but not stored.
        super(2, continuation);
        this.viewModel = suspendRunner;
        this.cache = cacheEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheSyncLambda(this.viewModel, this.cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSyncLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is thrown before state is touched.
        ResultKt.throwOnFailure(obj);
        SuspendRunner suspendRunner = this.viewModel;
        CacheEvent cacheEvent = this.cache;
        l0_2 stateFlow = suspendRunner.state;
        // getClass throws NullPointerException if the runner's state is null, so the failure
        // happens here, before k is called.
        stateFlow.getClass();
        stateFlow.k(null, cacheEvent);
        return Unit.INSTANCE;
    }
}
