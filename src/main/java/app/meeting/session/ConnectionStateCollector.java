/*
 * Coroutine body called with a ConnectionStatus that reacts on the meeting controller it was built
 * with. create builds a fresh instance holding the incoming status, and invoke runs that instance
 * at once, so each value gets its own copy. On the first ordinal it starts the initial sync unless
 * the controller is already synced. On the second ordinal it does nothing, and any other ordinal
 * throws.
 */
package app.meeting.session;

import app.prefs.ConnectionStatus;
import continuation.Continuation;
import coroutines.internal.SuspendLambda;
import errors.UnexpectedBranchException;
import app.meeting3.ChimeMeetingController;
import app.di.registry.KPropertyWithGetter;
import app.messaging4.MessagingHelpers;
import suspension.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateCollector extends SuspendLambda implements Function2 {
    public Object status;
    public final ChimeMeetingController viewModel;

    public ConnectionStateCollector(ChimeMeetingController telehealthHostViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = telehealthHostViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ConnectionStateCollector gVar = new ConnectionStateCollector(this.viewModel, completion);
        gVar.status = obj;
        return gVar;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ConnectionStateCollector) create((ConnectionStatus) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(result);
        ConnectionStatus connectionStatus = (ConnectionStatus) this.status;
        int ordinal = connectionStatus.ordinal();
        TelehealthHostViewModel telehealthHostViewModel = this.viewModel;
        switch (ordinal) {
            case 0:
                // The synced flag keeps a repeated first-ordinal status from starting the sync a
                // second time.
                if (!telehealthHostViewModel.synced) {
                    telehealthHostViewModel.launchInitialSync();
                }
                break;
            case 1:
                {
                    KPropertyWithGetter[] properties = TelehealthHostViewModel.delegatedProperties;
                    break;
                }
            default:
                // A status whose ordinal is beyond the two handled ones ends here as an exception
                // rather than being ignored.
                throw new UnexpectedBranchException(0);
        }
        return Unit.INSTANCE;
    }
}
