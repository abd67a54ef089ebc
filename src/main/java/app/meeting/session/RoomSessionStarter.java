/*
 * Coroutine body launched in a scope to start a room session on the view model. If the view model
 * is closed, it cancels that scope and returns. Otherwise it launches the waiting-room and
 * event-collector jobs only where none is stored yet, then connects the socket to the room unless
 * it is already connected. Because the jobs are kept in view model fields, running this again does
 * not launch duplicates.
 */
package app.meeting.session;

import continuation.Continuation;
import coroutines.internal.SuspendLambda;
import app.messaging4.MessagingHelpers;
import scope.CoroutineScope;
import scope.Coroutines;
import suspension.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoomSessionStarter extends SuspendLambda implements Function2 {
    public Object scope;
    public final TelehealthHostViewModel viewModel;

    public RoomSessionStarter(TelehealthHostViewModel telehealthHostViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = telehealthHostViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        RoomSessionStarter roomSessionStarterVar = new RoomSessionStarter(this.viewModel, completion);
        roomSessionStarterVar.scope = obj;
        return roomSessionStarterVar;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RoomSessionStarter) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(result);
        CoroutineScope $this$launch = (CoroutineScope) this.scope;
        TelehealthHostViewModel viewModel = this.viewModel;
        if (viewModel.closed) {
            Coroutines.cancel($this$launch, null);
            return Unit.INSTANCE;
        }
        // Only null is checked, not whether the stored job has finished, so a completed job stays
        // in place and is not relaunched.
        if (viewModel.waitingRoomCoordinator == null) {
            viewModel.waitingRoomCoordinator = Coroutines.launch($this$launch, null, null, new AnimationParticipantProvider(viewModel, null), 3);
        }
        if (viewModel.eventCollectorJob == null) {
            viewModel.eventCollectorJob = Coroutines.launch($this$launch, null, null, new EventCollector(viewModel, null), 3);
        }
        if (!viewModel.getSocket2().isConnected()) {
            // The room key and user name come from the telehealth repository, and the room id
            // comes from the view model itself.
            viewModel.getSocket2().connectToRoom(viewModel.getTelehealthRepository2().getRoomKey(), viewModel.getTelehealthRepository2().getUserName(), viewModel.getRoomId());
        }
        return Unit.INSTANCE;
    }
}
