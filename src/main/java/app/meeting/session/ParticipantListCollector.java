/*
 * Coroutine body run with each new participant list, updating the meeting controller's session
 * state. It compares the stored list with the new one to tell whether screen sharing has just
 * begun, checks the new list for a pinned participant, and counts both lists as size minus one.
 * From these it either moves to SessionVideoLayout and turns auto layout off, or switches once to
 * ActiveSpeakerFragment. It posts a notification naming a newly sharing participant and finally
 * stores the new list in the state.
 */
package app.meeting.session;

import continuation.Continuation;
import coroutines.internal.SuspendLambda;
import app.session.layout.SessionVideoLayout;
import app.meeting3.ChimeMeetingController;
import app.messaging4.MessagingHelpers;
import app.call.ui.ParticipantJoinNotification;
import app.call.ui.ParticipantViewState;
import app.call.ui.SessionState;
import app.session.grid.ActiveSpeakerFragment;
import suspension.CoroutineSingletons;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantListCollector extends SuspendLambda implements Function2 {
    public Object participants;
    public final ChimeMeetingController viewModel;

    public ParticipantListCollector(ChimeMeetingController telehealthHostViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = telehealthHostViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ParticipantListCollector bVar = new ParticipantListCollector(this.viewModel, completion);
        bVar.participants = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ParticipantListCollector) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(result);
        List list = (List) this.participants;
        TelehealthHostViewModel telehealthHostViewModel = this.viewModel;
        List currentParticipant = telehealthHostViewModel.state.participants;
        boolean oldScreenSharingPresent = false;
        // Looks for any screen sharer in the stored list; an empty list leaves the flag false.
        if (currentParticipant == null || !currentParticipant.isEmpty()) {
            Iterator it = currentParticipant.iterator();
            while (it.hasNext()) {
                if (((ParticipantViewState) it.next()).screenSharing) {
                    oldScreenSharingPresent = true;
                    break;
                }
            }
        }
        // Despite its name, this flag records whether anyone in the new list is screen sharing.
        boolean oldScreenSharingPresent2 = false;
        if (list == null || !list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                if (((ParticipantViewState) it2.next()).screenSharing) {
                    oldScreenSharingPresent2 = true;
                    break;
                }
            }
        }
        // A pinned participant in the new list forces the shared layout below and rules out the
        // active-speaker switch.
        boolean newPinnedParticipantPresent = false;
        if (list == null || !list.isEmpty()) {
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                if (((ParticipantViewState) it3.next()).pinned) {
                    newPinnedParticipantPresent = true;
                    break;
                }
            }
        }
        List previousParticipants = telehealthHostViewModel.state.participants;
        // One entry is subtracted from each size, so a list of 3 counts as 2.
        int newParticipantCount = list.size() - 1;
        int oldParticipantCount = previousParticipants.size() - 1;
        boolean screenStarted = !oldScreenSharingPresent && oldScreenSharingPresent2;
        // The active-speaker layout is chosen only when the count crosses from below 2 to at least
        // 2. For example, an old size of 2 (count 1) and a new size of 3 (count 2) qualifies,
        // provided nobody is pinned, the view is not already focused and auto layout is on.
        boolean shouldFocusActiveSpeaker = newParticipantCount >= 2 && oldParticipantCount < 2 && !newPinnedParticipantPresent && !telehealthHostViewModel.activeSpeakerFocused && telehealthHostViewModel.autoLayoutEnabled;
        // Screen sharing starting, or a pin, takes precedence over the active-speaker case.
        // Turning auto layout off also keeps later lists out of the active-speaker branch.
        if (screenStarted || newPinnedParticipantPresent) {
            telehealthHostViewModel.setState(SessionState.copy(telehealthHostViewModel.state, null, false, false, null, null, SessionVideoLayout.class, null, null, false, null, null, 16319));
            telehealthHostViewModel.autoLayoutEnabled = false;
        } else if (shouldFocusActiveSpeaker) {
            // The flag is set so that later lists skip this branch for as long as it stays true.
            telehealthHostViewModel.activeSpeakerFocused = true;
            telehealthHostViewModel.setState(SessionState.copy(telehealthHostViewModel.state, null, false, false, null, null, ActiveSpeakerFragment.class, null, null, false, null, null, 16319));
        }
        // This is the same condition as screenStarted: the first sharer found in the new list is
        // the one named in the notification.
        if (!oldScreenSharingPresent && oldScreenSharingPresent2) {
            ParticipantViewState participantViewState = null;
            Iterator it4 = list.iterator();
            while (it4.hasNext()) {
                Object obj = it4.next();
                if (((ParticipantViewState) obj).screenSharing) {
                    participantViewState = (ParticipantViewState) obj;
                    break;
                }
            }
            // If no sharer is found, nothing is posted.
            if (participantViewState != null) {
                telehealthHostViewModel.events.post(new ParticipantJoinNotification(participantViewState));
            }
        }
        // The new list is stored last, so every check above compared it against the previous
        // state's list.
        telehealthHostViewModel.setState(SessionState.copy(telehealthHostViewModel.state, null, false, false, null, null, null, list, null, false, null, null, 16255));
        return Unit.INSTANCE;
    }
}
