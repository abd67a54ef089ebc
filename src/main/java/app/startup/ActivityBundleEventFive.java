/*
 * Coroutine body with no suspension point that posts ActivityEvent(1, 5) to the events channel of
 * the view model's EventHub and finishes with Unit. invoke receives only the completion
 * continuation, makes a fresh copy through create, and runs that copy with Unit as the resume
 * value. The activity and bundle are captured and carried into each copy, but invokeSuspend never
 * reads them.
 */
package app.startup;

import android.app.Activity;
import android.os.Bundle;

import analytics.core.EventHub;
import app.messaging4.MessagingHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// Suspend block that posts ActivityEvent(1, 5) to the view model's event hub.
public final class ActivityBundleEventFive extends SuspendLambda implements Function1 {
    public final ActivityViewModel viewModel;
    public final Activity activity;
    public final Bundle bundle;

    public ActivityBundleEventFive(ActivityViewModel aActivityViewModel, Activity aActivity, Bundle aBundle, Continuation aCont) {
        super(1, aCont);
        this.viewModel = aActivityViewModel;
        this.activity = aActivity;
        this.bundle = aBundle;
    }

    @Override
    public final Continuation create(Continuation aCompletion) {
        // Each run gets its own instance bound to the given completion, so this object can be
        // started more than once.
        return new ActivityBundleEventFive(this.viewModel, this.activity, this.bundle, aCompletion);
    }

    @Override
    public final Object invoke(Object aP1) {
        return ((ActivityBundleEventFive) create((Continuation) aP1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons aCOROUTINE_SUSPENDED;
        aCOROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, before anything is posted.
        MessagingHelpers.throwIfFailure(result);

        EventHub aEventHub = this.viewModel.getEventHub();
        ActivityEvent aEvent = new ActivityEvent(1, 5);
        aEventHub.getEvents().post(aEvent);

        return Unit.INSTANCE;
    }
}
