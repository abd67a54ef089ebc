/*
 * Suspend lambda that passes a SessionEvent to a SuspendRunner's state object. create copies the
 * runner and event into a new instance, and invoke runs it straight away with Unit. The body never
 * suspends, so each call returns Unit or throws.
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

public final class SessionSyncLambda extends SuspendLambda implements Function2 {
    public final SuspendRunner viewModel;
    public final SessionEvent session;

    public SessionSyncLambda(SuspendRunner suspendRunner, SessionEvent sessionEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = suspendRunner;
        this.session = sessionEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming scope is ignored. Only the runner and the session event are carried into
        // the new instance.
        return new SessionSyncLambda(this.viewModel, this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionSyncLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is thrown before the event reaches state.
        ResultKt.throwOnFailure(obj);
        SuspendRunner suspendRunner = this.viewModel;
        SessionEvent sessionEvent = this.session;
        l0_2 stateFlow = suspendRunner.state;
        // getClass throws NullPointerException here when state is null, before k is reached.
        stateFlow.getClass();
        stateFlow.k(null, sessionEvent);
        return Unit.INSTANCE;
    }
}
