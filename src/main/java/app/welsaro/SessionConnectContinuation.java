/*
 * Suspend lambda that starts a meeting-session connection for the activity's
 * MeetingSessionController, using the given connection information. create ignores the
 * CoroutineScope argument and just copies the activity and connection data into a new instance;
 * invoke runs it at once. The body checks isConnecting, resets the connection-test view state, and
 * launches StartMeetingSessionAction in the controller's viewModelScope. The returned Job is kept
 * so a later start can cancel it, and the body itself never suspends.
 */
package app.welsaro;

import androidx.lifecycle.ViewModelKt;

import com.calvavex.shared.models.BaseConnectionInformation;
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;

import coroutines.CoroutineLaunchers;

import flow.MutableValueFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import telehealth.ConnectionTestViewState;
import telehealth.MeetingSessionController;
import telehealth.StartMeetingSessionAction;

public final class SessionConnectContinuation extends SuspendLambda implements Function2 {

    public final WelsaRoActivity activity;
    public final BaseConnectionInformation value;

    public SessionConnectContinuation(WelsaRoActivity activity, BaseConnectionInformation connectionInformation, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.value = connectionInformation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionConnectContinuation(this.activity, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionConnectContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        Unit unit;
        ResultKt.throwOnFailure(obj);
        // The cast requires getAppointmentState to return a MeetingSessionController; any other
        // type throws ClassCastException here.
        MeetingSessionController meetingSessionController = (MeetingSessionController) WelsaRoActivity.getAppointmentState(this.activity);
        BaseConnectionInformation connectionInformation = this.value;
        // Starts connecting only once; a previous connect job is cancelled first
        if (!meetingSessionController.isConnecting) {
            // The flag is set before the launch, so a call arriving while isConnecting is true
            // does nothing; nothing in this lambda sets it back to false.
            meetingSessionController.isConnecting = true;
            Job connectJob = meetingSessionController.connectJob;
            if (connectJob != null) {
                connectJob.cancel(null);
            }
            MutableValueFlow viewState = meetingSessionController.viewState;
            // The new view state is copied from the current value with its first two boolean
            // arguments true and its float argument 0.0, and is stored through updateState.
            viewState.updateState(null, ConnectionTestViewState.copy((ConnectionTestViewState) viewState.getValue(), true, true, 0.0F, null, null, null, null, 124));
            // viewModelScope ties the launched job to the controller's ViewModel lifetime, and
            // storing the Job lets the next start cancel it.
            meetingSessionController.connectJob = CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(meetingSessionController), null, null, new StartMeetingSessionAction(meetingSessionController, connectionInformation, null), 3);
        }
        unit = Unit.INSTANCE;
        return unit;
    }
}
