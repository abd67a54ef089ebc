/*
 * Coroutine body with no suspension point that posts ActivityEvent(1, 2) to the events channel of
 * the view model's EventHub and completes with Unit. invoke takes only the completion
 * continuation, creates a new copy, and runs it with Unit as the resume value. The activity is
 * captured and copied into every instance, but invokeSuspend never reads it.
 */
package app.startup;

import android.app.Activity;

import analytics.core.EventHub;
import app.messaging4.MessagingHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// Suspend block that posts ActivityEvent(1, 2) to the view model's event hub.
public final class ActivityEventTwo extends SuspendLambda implements Function1 {
    public final ActivityViewModel viewModel;
    public final Activity activity;

    public ActivityEventTwo(ActivityViewModel aActivityViewModel, Activity aActivity, Continuation aCont) {
        super(1, aCont);
        this.viewModel = aActivityViewModel;
        this.activity = aActivity;
    }

    @Override
    public final Continuation create(Continuation aCompletion) {
        // A fresh instance is made per start, bound to the given completion continuation.
        return new ActivityEventTwo(this.viewModel, this.activity, aCompletion);
    }

    @Override
    public final Object invoke(Object aP1) {
        return ((ActivityEventTwo) create((Continuation) aP1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons aCOROUTINE_SUSPENDED;
        aCOROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown before the event is created.
        MessagingHelpers.throwIfFailure(result);

        EventHub aEventHub = this.viewModel.getEventHub();
        ActivityEvent aEvent = new ActivityEvent(1, 2);
        aEventHub.getEvents().post(aEvent);

        return Unit.INSTANCE;
    }
}
