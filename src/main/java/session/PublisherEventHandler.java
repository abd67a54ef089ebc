/*
 * Collector block that reacts to each publisher event of a session activity. The event arrives
 * through create into L$0, and invokeSuspend dispatches on its type. A network level change resets
 * the participant color index to 0, and a preview start clears the view state. When publishing
 * stops, local video is stopped and the room is left. A camera source change toggles the current
 * step's controls. InitState is accepted with no action, and any other type throws.
 */
package session;

import Oh.v_2;

import app.meeting.session.TelehealthHostViewModel;

import app.meeting3.LocalVideoPresenter;

import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel;

import meeting.MeetingMedia;
import meeting.MeetingMediaController;

import app.actions.BaseSessionControls;

import com.calvavex.shared.models.THEvent;
import com.calvavex.shared.ui.session.SessionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PublisherEventHandler extends Bh.j implements Function2 {
    public final /* synthetic */ SessionActivity $this_subscribeToPublisherEvent;
    public /* synthetic */ Object L$0;

    public PublisherEventHandler(SessionActivity sessionActivity, zh.c_2 continuation) {
        super(2, continuation);
        this.$this_subscribeToPublisherEvent = sessionActivity;
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        PublisherEventHandler publisherEventHandler = new PublisherEventHandler(this.$this_subscribeToPublisherEvent, continuation);
        // The event goes into the new instance's field rather than into invokeSuspend, which reads
        // it back from L$0.
        publisherEventHandler.L$0 = obj;
        return publisherEventHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a PublisherEvent fails this cast with ClassCastException.
        return ((PublisherEventHandler) create((THEvent.PublisherEvent) obj, (zh.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 coroutineSingletons = Ah.a_2.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        THEvent.PublisherEvent publisherEvent = (THEvent.PublisherEvent) this.L$0;
        if (publisherEvent instanceof THEvent.PublisherEvent.NetworkLevelChanged) {
            v_2[] kPropertyWithGetterArr = SessionActivity.$$delegatedProperties;
            // The participant state must be a TelehealthWaitingRoomViewModel, or the cast below
            // throws ClassCastException.
            TelehealthHostViewModel sessionViewModel = this.$this_subscribeToPublisherEvent.getSessionViewModel();
            ((TelehealthWaitingRoomViewModel) sessionViewModel.getParticipantState()).setColorIndex(0);
        } else if (publisherEvent instanceof THEvent.PublisherEvent.PreviewStarted) {
            v_2[] kPropertyWithGetterArr2 = SessionActivity.$$delegatedProperties;
            ((TelehealthWaitingRoomViewModel) this.$this_subscribeToPublisherEvent.getSessionViewModel().getParticipantState()).updateViewState(null);
        } else if (publisherEvent instanceof THEvent.PublisherEvent.PublishingStopped) {
            v_2[] kPropertyWithGetterArr3 = SessionActivity.$$delegatedProperties;
            // This cast only succeeds when the publisher view model is a LocalVideoPresenter.
            LocalVideoPresenter localVideoPresenter = (LocalVideoPresenter) this.$this_subscribeToPublisherEvent.getPublisherViewModel();
            MeetingMedia meetingMedia = localVideoPresenter.audioVideo;
            // Local video is stopped only when media is present, but the room is left either way.
            if (meetingMedia != null) {
                ((MeetingMediaController) meetingMedia).stopLocalVideo();
            }
            localVideoPresenter.getCredentialsRepository();
            // Leaving the room always follows the attempt to stop local video in this branch.
            this.$this_subscribeToPublisherEvent.getSessionViewModel().onLeaveRoom();
        } else if (publisherEvent instanceof THEvent.PublisherEvent.CameraSourceChanged) {
            // With no current step view, the camera change is dropped.
            BaseSessionControls baseSessionControls = this.$this_subscribeToPublisherEvent.currentStepView;
            if (baseSessionControls != null) {
                // The event's isControlsActive value is forwarded as the new toggle state.
                baseSessionControls.onControlsToggled(((THEvent.PublisherEvent.CameraSourceChanged) publisherEvent).isControlsActive);
            }
        } else if (!(publisherEvent instanceof THEvent.PublisherEvent.InitState)) {
            // Any PublisherEvent subtype not handled above ends here with H4.b_2.
            throw new H4.b_2(0);
        }
        // Every handled branch completes without suspending, so the block returns Unit directly.
        return Unit.INSTANCE;
    }
}
