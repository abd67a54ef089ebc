/*
 * Suspend lambda that posts a ConnectionState to the contactUpdates of a SuspendRunner. Each
 * invoke builds a new instance through create with the same runner and state, then runs
 * invokeSuspend with Unit. The body completes without suspending and returns Unit.
 */
package messaging;

import app.connection.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ContactRefreshLambda extends SuspendLambda implements Function2 {
    public final SuspendRunner viewModel;
    public final ConnectionState contacts;

    public ContactRefreshLambda(SuspendRunner suspendRunner, ConnectionState connectionState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = suspendRunner;
        this.contacts = connectionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed in is dropped. Only the captured runner and state carry over to the new
        // instance.
        return new ContactRefreshLambda(this.viewModel, this.contacts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumption value is thrown first, so nothing is posted in that case.
        ResultKt.throwOnFailure(obj);
        // The same ConnectionState object captured at construction is posted on every run.
        this.viewModel.contactUpdates.post(this.contacts);
        return Unit.INSTANCE;
    }
}
