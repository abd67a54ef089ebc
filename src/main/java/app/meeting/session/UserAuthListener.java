/*
 * Reacts to a change of signed-in credentials on a meeting controller. It reconnects the socket
 * unless it is already connected as the clinician with the new user id, then publishes a
 * clinician-authenticated session event and marks host setup done for a room owner. When
 * credentials are present, it also saves the name, copies the host flag and formatted name into
 * the session state, renames the local participant and records the user id for analytics. It ends
 * by tracking an event and starting the initial sync.
 */
package app.meeting.session;

import app.auth3.AuthChangeCallback;
import app.meeting.host.HostSessionViewModel;
import com.calvavex.auth.model.domain.UserCredentials;
import com.calvavex.shared.models.THEvent;
import com.calvavex.shared.websocket.THSocket;
import app.call.ui.ParticipantViewState;
import app.call.ui.SessionState;
import tracking.TrackingEvent;
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel;

import java.util.Map;

import meeting.THMeetingController;

public final class UserAuthListener implements AuthChangeCallback {
    public final THMeetingController viewModel;

    public UserAuthListener(THMeetingController telehealthHostViewModel) {
        this.viewModel = telehealthHostViewModel;
    }

    /** A host's session view model hands on its call's meeting controller. */
    public UserAuthListener(HostSessionViewModel host) {
        this(host.getMeetingController());
    }

    @Override
    public final void onCredentialsChanged(UserCredentials credentialsMap) {
        THMeetingController $this$apply = this.viewModel;
        boolean isConnectedAsHost = $this$apply.getSocket().isConnected();
        // The user id stays -1 when credentials are null, and that -1 is what the event carries.
        int userId = -1;
        // A socket that is not connected always reconnects; a connected one reconnects only if it
        // is not connected as the clinician with the new id, which is -1 for null credentials.
        if (!isConnectedAsHost || !$this$apply.getSocket().isConnectedAsCurrentClinician(credentialsMap != null ? credentialsMap.getUserId() : -1)) {
            THSocket socket = $this$apply.getSocket();
            String roomKey = $this$apply.getSettingsPrefs().getUniqueId();
            String name;
            // Falls back to the stored username when there are no credentials or the credentials
            // carry no name.
            if (credentialsMap == null || (name = credentialsMap.getName()) == null) {
                name = $this$apply.getSettingsPrefs().getUsername();
            }
            socket.connectToRoom(roomKey, name, $this$apply.getRoomId());
        }
        if (credentialsMap != null) {
            userId = credentialsMap.getUserId();
        }
        THEvent.THSessionEvent.UserAuthenticatedAsClinician authEvent = new THEvent.THSessionEvent.UserAuthenticatedAsClinician(userId, $this$apply.isRoomOwner());
        $this$apply.getSessionEvents().setValue(authEvent);
        // hostSetupDone must be set before the setState below, which copies it into the session
        // state, as it does the room owner's lead: the event above is the latest only until the
        // socket reconnected, and a call behind the sign-in screen collects none meanwhile.
        if ($this$apply.isRoomOwner()) {
            $this$apply.showHostSignedIn();
            $this$apply.setHostSetupDone(true);
        }
        if (credentialsMap != null) {
            $this$apply.getSettingsPrefs().saveUsername(credentialsMap.getName());
            SessionState st = $this$apply.getState();
            // Every field is copied from the current state except three: the host setup flag, the
            // formatted name and the room owner flag.
            $this$apply.updateState(st.copy(st.isAuthenticationFeatureEnabled(), st.getConnectionState(), st.getWaitingRoomEnabled(), st.isExpanded(), st.getDisplayName(), st.getNavigator(), st.getLayoutType(), st.getParticipants(), st.getWaitingRoom(), st.isFirstLaunch(), st.isEndCallConfirmationEnabled(), $this$apply.getHostSetupDone(), credentialsMap.getNameAndPracticeFormatted(), st.getRecordingState(), st.isMuted(), st.getMediaConnected(), st.getStatus(), st.getShouldPromptAuthentication(), $this$apply.isRoomOwner(), st.isSelfViewHidden(), st.getHasWaitingRoomParticipant(), st.isWaitingRoomDialogHidden()));
            TelehealthWaitingRoomViewModel participantState = (TelehealthWaitingRoomViewModel) $this$apply.getParticipantState();
            ParticipantViewState localParticipant = participantState.getLocalParticipant();
            // The local participant keeps every field except its name and host flag. The host flag
            // becomes true only when the new user id equals the waiting room's host user id, and
            // with no local participant the value stays null.
            participantState.setLocalParticipant(localParticipant != null
                    ? localParticipant.copy(localParticipant.getParticipant(), credentialsMap.getName(), localParticipant.getParticipantTag(), localParticipant.getLocal(),
                    credentialsMap.getUserId() == participantState.getHostUserId(), localParticipant.getMuted(), localParticipant.getVideoOn(), localParticipant.getAudioOn(), localParticipant.getRaisedHand(), localParticipant.getPinned(), localParticipant.getScreenSharing(), localParticipant.getSortOrder(), localParticipant.getColor(), localParticipant.getActiveSpeaker()) : null);
            credentialsMap.getUserId();
            // Listeners are notified only after the renamed local participant has been stored.
            participantState.notifyParticipantsChanged();
            Map properties = $this$apply.getAnalyticsManager().getProperties();
            Integer currentUserId = credentialsMap.getUserId();
            properties.put("sp_user_id", currentUserId);
        }
        // The tracking event and the initial sync run whether or not credentials were given.
        TrackingEvent trackingEvent = new TrackingEvent(2);
        $this$apply.getAnalyticsManager().track(trackingEvent);
        $this$apply.launchInitialSync();
    }
}
