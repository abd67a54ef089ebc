/*
 * Coroutine body run with each WaitingRoomViewState, storing it in the meeting controller's
 * session state. create makes a fresh instance holding the incoming value, and invoke runs that
 * instance at once, so every emission works on its own copy. The body replaces only the
 * waiting-room part of the state and keeps the rest through the state's copy helper.
 */
package app.meeting.session;

import continuation.Continuation;
import coroutines.internal.SuspendLambda;
import app.meeting3.ChimeMeetingController;
import app.messaging4.MessagingHelpers;
import app.call.ui.SessionState;
import suspension.CoroutineSingletons;
import app.telehealth.waitingroom.WaitingRoomViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserUpdateCollector extends SuspendLambda implements Function2 {
    public Object viewState;
    public final ChimeMeetingController viewModel;

    public UserUpdateCollector(ChimeMeetingController telehealthHostViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = telehealthHostViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        UserUpdateCollector collector = new UserUpdateCollector(this.viewModel, completion);
        collector.viewState = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UserUpdateCollector) create((WaitingRoomViewState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(result);
        WaitingRoomViewState waitingRoomViewState = (WaitingRoomViewState) this.viewState;
        TelehealthHostViewModel telehealthHostViewModel = this.viewModel;
        // The copy starts from the state as it is when this runs, so fields changed elsewhere
        // beforehand are kept.
        telehealthHostViewModel.setState(SessionState.copy(telehealthHostViewModel.state, null, false, false, null, null, null, null, waitingRoomViewState, false, null, null, 16255));
        return Unit.INSTANCE;
    }
}
