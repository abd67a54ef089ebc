package app.meeting.session;

import app.analytics.MeetingEventTracker;
import app.analytics.TelehealthAnalytics;
import auth.AuthListener;
import collections.BillingAddressFormat;
import com.calvavex.auth.model.domain.UserCredentials;
import com.calvavex.shared.models.THEvent;
import com.calvavex.shared.websocket.THSocket;
import flow.EventFlow;
import app.meeting3.ChimeMeetingController;
import pairs.NameValuePair;
import app.call.ui.ParticipantViewState;
import app.call.ui.SessionState;
import tracking.TrackingEvent;
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel;

import java.util.Map;

/**
 * On a credentials update: reconnects if needed, announces authentication, finishes host setup,
 * refreshes names, participant and analytics, then syncs.
 */
public final class UserAuthListener implements AuthListener {
    public final ChimeMeetingController viewModel;

    public UserAuthListener(ChimeMeetingController telehealthHostViewModel) {
        this.viewModel = telehealthHostViewModel;
    }

    @Override
    public final void onCredentialsUpdated(UserCredentials credentialsMap) {
        TelehealthHostViewModel $this$apply = this.viewModel;
        boolean isConnectedAsHost = $this$apply.getSocket2().isConnected();
        int userId = -1;
        // Reconnects unless already connected as the current clinician; null credentials are
        // checked with id -1.
        if (!isConnectedAsHost || !$this$apply.getSocket2().isConnectedAsCurrentClinician(credentialsMap != null ? credentialsMap.getUserId() : -1)) {
            THSocket socket = $this$apply.getSocket2();
            String roomKey = $this$apply.getTelehealthRepository2().getRoomKey();
            String name;
            // The repository's stored user name is the fallback when the credentials or their name
            // are null.
            if (credentialsMap == null || (name = credentialsMap.getName()) == null) {
                name = $this$apply.getTelehealthRepository2().getUserName();
            }
            socket.connectToRoom(roomKey, name, $this$apply.getRoomId());
        }
        if (credentialsMap != null) {
            userId = credentialsMap.getUserId();
        }
        // userId stays -1 when no credentials were given.
        THEvent.THSessionEvent.UserAuthenticatedAsClinician authEvent = new THEvent.THSessionEvent.UserAuthenticatedAsClinician(userId, $this$apply.isCurrentUserHost());
        EventFlow eventBus = $this$apply.sessionEvents;
        eventBus.updateState(null, authEvent);
        // hostSetupDone must be set before the setState below, which copies it into the session
        // state.
        if ($this$apply.isCurrentUserHost()) {
            $this$apply.publishClinicName();
            $this$apply.hostSetupDone = true;
        }
        if (credentialsMap != null) {
            $this$apply.getTelehealthRepository2().setUserName(credentialsMap.getName());
            $this$apply.setState(SessionState.copy($this$apply.state, null, false, false, null, null, null, null, null, $this$apply.hostSetupDone, credentialsMap.getNameAndPracticeFormatted(), $this$apply.getRecordingStatus(), 2047));
            TelehealthWaitingRoomViewModel participantState = (TelehealthWaitingRoomViewModel) $this$apply.getParticipantState();
            ParticipantViewState localParticipant = participantState.localParticipant;
            // The local participant is rebuilt with the new name, image and a host flag set when
            // the user id equals hostUserId. It stays null if there was none.
            participantState.localParticipant = localParticipant != null
                    ? ParticipantViewState.copy(localParticipant, null, credentialsMap.getName(), credentialsMap.getProfileImage(),
                    credentialsMap.getUserId() == participantState.hostUserId, true, false, false, false, false, false, 0, 8137) : null;
            credentialsMap.getUserId();
            // Listeners are notified only after localParticipant has been replaced.
            participantState.notifyParticipantsChanged();
            TelehealthAnalytics analytics = (TelehealthAnalytics) $this$apply.analytics.getValue();
            Map properties = analytics.properties;
            Integer currentUserId = credentialsMap.getUserId();
            // putAll replaces any earlier sp_user_id value in the analytics properties.
            properties.putAll(BillingAddressFormat.mapOf(new NameValuePair("sp_user_id", currentUserId)));
        }
        MeetingEventTracker tracker = (MeetingEventTracker) $this$apply.eventTracker.getValue();
        TrackingEvent trackingEvent = new TrackingEvent(2);
        tracker.client.track(trackingEvent);
        // The initial sync runs on every credentials update, even with null credentials, and is
        // not guarded by synced.
        $this$apply.launchInitialSync();
    }
}
