package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.messenger.MessagesActivityTest.waitUntil;
import static com.calvavex.clients.module.telehealth.WaitingRoomAdmissionTest.get;
import static com.calvavex.clients.module.telehealth.TelehealthWaitingRoomTest.openWaitingRoom;
import static com.calvavex.clients.module.telehealth.TelehealthWaitingRoomTest.startingIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade;
import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.shared.models.BaseConnectionInformation;
import com.calvavex.shared.ui.base.AvatarImageView;
import com.calvavex.shared.ui.postcall.PostCallActivity;
import com.calvavex.shared.ui.session.SessionActivity;
import com.calvavex.shared.ui.session.participant.VideoStreamView;
import com.calvavex.shared.ui.session.service.MicForegroundService;
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;
import com.calvavex.shared.websocket.SocketEvent;
import com.calvavex.shared.websocket.THSocket;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.call.ui.SessionSettingsFragment;
import app.credentials.UserCredentialsStore;
import app.meeting3.ChimeMeetingController;
import app.prefs.LocalPreferences;
import audio.routing.MediaDeviceType;
import camera.DefaultCameraSource;
import chat.ChatViewModel;
import chat.THChatMessage;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import meeting.DefaultPublisherViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;
import stubs.telehealth.TelehealthStubServer;

/**
 * The call screen, joined as a user joins it (the appointment's Join video appointment, then the
 * waiting room's Join): job 16 (the call joins the room's meeting), 17 (the microphone goes on in the
 * background), 18 (in-call chat), 19 (the call's settings), 20 (the host admits a waiting guest, sends
 * a participant back to wait and lets them in again; where the practice signs its clinicians in for calls, the patient waits
 * until the host, on another device, lets them in, and follows the host's decline, send-back and end)
 * and 21 (the call's rating once it ends).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCallTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private TelehealthStubServer telehealth;
    private int clientId;
    private String link;
    private String room;
    private ActivityController<SessionActivity> controller;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
        clientId = JoinTelehealthAppointmentTest.telehealthClient(portal, telehealth);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // Closing the call screen releases the meeting and the room's socket
        if (controller != null) controller.pause().stop().destroy();
        idle();
        telehealth.shutdown();
        portal.shutdown();
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void joiningFromTheWaitingRoomOpensTheCallInTheRoomsMeeting() throws Exception {
        SessionActivity call = joinCall();

        BaseConnectionInformation information = call.getIntent().getParcelableExtra("roomJoinCredentials");
        assertEquals(room, information.getRoomId());
        assertEquals(1, telehealth.participants(room).size());
        assertEquals(View.VISIBLE, call.findViewById(com.calvavex.shared.R.id.end_call_button).getVisibility());

        // This user's cell shows their camera's video through the call's publisher
        ViewGroup container = call.findViewById(com.calvavex.shared.R.id.session_video_container);
        waitUntil(() -> container.getChildCount() == 1 && ((VideoStreamView) container.getChildAt(0)).getViewState().getVideoOn());
        VideoStreamView self = (VideoStreamView) container.getChildAt(0);
        assertTrue(self.getViewState().getLocal());
        assertSame(call.getPublisherViewModel(), self.getViewModel());
        assertEquals(View.VISIBLE, self.findViewById(com.calvavex.shared.R.id.video_texture_container).getVisibility());

        // The camera button turns the video off, and the camera is let go
        View cameraButton = call.findViewById(R.id.camera_control_button);
        assertTrue(cameraButton.isShown());
        cameraButton.performClick();
        idle();
        assertFalse(((DefaultCameraSource) ((DefaultPublisherViewModel) call.getPublisherViewModel()).getCameraSource()).isStarted());
    }

    @Test
    public void theMicrophoneStaysOnWhileTheCallRunsInTheBackground() throws Exception {
        joinCall();
        Application application = RuntimeEnvironment.getApplication();

        controller.pause().stop();
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(MicForegroundService.class.getName(), service.getComponent().getClassName());

        // Back in front, the call's own screen holds the microphone again
        controller.start().resume();
        Intent stopped = shadowOf(application).getNextStoppedService();
        assertEquals(MicForegroundService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void aMessageSentInTheCallsChatReachesTheOtherParticipant() throws Exception {
        SessionActivity call = joinCall();
        // Ann, the room's other participant, is on the room's socket
        THSocket ann = get(THSocket.class);
        List<SocketEvent.ParticipantEvent> chat = new CopyOnWriteArrayList<>();
        Job collecting = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ann.getEvents().collect((FlowCollector<SocketEvent>) (event, c) -> {
                    if (event instanceof SocketEvent.ParticipantEvent
                            && "chat_message".equals(((SocketEvent.ParticipantEvent) event).getType())) {
                        chat.add((SocketEvent.ParticipantEvent) event);
                    }
                    return Unit.INSTANCE;
                }, continuation));
        ann.connectToRoom("ann-device", "Ann Lee", room);
        waitUntil(ann::isConnected);
        // Ann writes before this user first opens the chat: the chat has it once opened
        THChatMessage early = new THChatMessage("ann-device", "Ann Lee", false, "m-0", "2030-03-22T15:06:00+0000",
                "Good afternoon Jane, I can see you.", "chat_message");
        ann.send(new SocketEvent.ParticipantEvent("chat_message", "m-0", "ann-device", new Gson().toJsonTree(early).getAsJsonObject()));
        waitUntil(() -> !telehealth.messages(room).isEmpty());
        Thread.sleep(300);
        idle();

        call.findViewById(R.id.chat_control_button).performClick();
        waitUntil(() -> chatDialog(call) != null && chatDialog(call).getDialog() != null);
        waitUntil(() -> ScreenText.ofDialog(chatDialog(call).getDialog()).contains("Good afternoon Jane, I can see you."));
        View sheet = chatDialog(call).getDialog().getWindow().getDecorView();
        EditText input = sheet.findViewById(R.id.editText);
        View send = sheet.findViewById(R.id.sendButton);

        // A blank message can't be sent
        input.setText("   ");
        assertFalse(send.isEnabled());
        input.setText("Hello, can you hear me?");
        send.performClick();
        waitUntil(() -> !chat.isEmpty());

        THChatMessage got = new Gson().fromJson(chat.get(0).getPayload(), THChatMessage.class);
        assertEquals("Hello, can you hear me?", got.getMessage());
        assertEquals("Jane", got.getSenderName());
        // The chat lists it, and its input is empty again
        waitUntil(() -> ScreenText.ofDialog(chatDialog(call).getDialog()).contains("Hello, can you hear me?"));
        assertEquals("", input.getText().toString());
        collecting.cancel(null);
        ann.disconnect();
    }

    @Test
    public void theSettingsChangeTheDeviceTheCallPlaysThrough() throws Exception {
        SessionActivity call = joinCall();
        ChimeMeetingController session = (ChimeMeetingController) call.sessionViewModel();

        // The options sheet's Flip camera, then its Settings, which opens the call's settings
        call.findViewById(R.id.session_more_options).performClick();
        idle();
        // Flip camera turns the call's local video to the back camera
        View flip = call.findViewById(R.id.flip_camera);
        assertTrue(flip.isShown());
        flip.performClick();
        idle();
        DefaultCameraSource camera = (DefaultCameraSource) ((DefaultPublisherViewModel) call.getPublisherViewModel()).getCameraSource();
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.getLensFacing());
        call.findViewById(R.id.call_settings).performClick();
        idle();
        Fragment fragment = call.getSupportFragmentManager().findFragmentByTag(SessionSettingsFragment.class.getSimpleName());
        assertNotNull(fragment);
        View audioRow = fragment.requireView().findViewById(R.id.settings_speaker_option);
        TextView device = audioRow.findViewById(R.id.setting_label);
        assertEquals("Speaker", device.getText().toString());

        // Change lists the devices; the phone's earpiece is picked
        ((TextView) audioRow.findViewById(R.id.settings_action)).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView devices = picker.getListView();
        int phone = -1;
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            if ("Phone".equals(devices.getAdapter().getItem(i).toString())) phone = i;
        }
        devices.performItemClick(devices.getAdapter().getView(phone, null, devices), phone, phone);
        idle();

        assertEquals("Phone", device.getText().toString());
        assertEquals(MediaDeviceType.AUDIO_HANDSET,
                session.getNavigator().getAudioVideo().getActiveAudioDevice().getType());

        // Chat previews turned off here are off for the call's chat
        fragment.requireView().findViewById(R.id.settings_chat_preview_option).findViewById(R.id.settings_switch).performClick();
        assertFalse(get(ChatViewModel.class).getNeedChatMessagePreview());
    }

    @Test
    public void theHostLetsAWaitingGuestInFromTheCall() throws Exception {
        // The room's clinician is signed in on this device: the call is hosted here
        get(UserCredentialsStore.class).getPreferences().edit()
                .putString("user-data", "{\"id\":7,\"name\":\"Ann Lee\"}").commit();
        SessionActivity call = joinCall();

        telehealth.addWaitingGuest(room, "guest-1", "Bob");
        waitUntil(() -> shownEntryButton(call.findViewById(android.R.id.content), R.id.waiting_entry_admit_button) != null);
        telehealth.addWaitingGuest(room, "guest-2", "Carol");
        waitUntil(() -> telehealth.waitingGuests(room).size() == 2 && ScreenText.of(call).contains("2 waiting"));
        // The "2 waiting" count opens the participants, where this user shows as the call's host
        View waiting = call.findViewById(R.id.session_waiting_room_count_view);
        assertTrue(waiting.isShown());
        waiting.performClick();
        idle();
        assertTrue(call.findViewById(R.id.participants_list).isShown());
        assertTrue(ScreenText.of(call).toString(), ScreenText.of(call).contains("Ann Lee (Host, You)"));
        waiting.performClick();
        idle();
        shownEntryButton(call.findViewById(android.R.id.content), R.id.waiting_entry_admit_button).performClick();
        waitUntil(() -> !telehealth.admittedGuests(room).isEmpty());
        assertEquals(List.of("guest-1"), telehealth.admittedGuests(room));

        // The answered guest leaves the cards: the next one is declined from the front card
        waitUntil(() -> ScreenText.of(call).contains("1 waiting") && ScreenText.of(call).contains("Carol is waiting to join"));
        shownEntryButton(call.findViewById(android.R.id.content), R.id.waiting_entry_decline_button).performClick();
        waitUntil(() -> !telehealth.declinedGuests(room).isEmpty());
        assertEquals(List.of("guest-2"), telehealth.declinedGuests(room));
        assertEquals(List.of("guest-1"), telehealth.admittedGuests(room));
        assertEquals(List.of(), telehealth.waitingGuests(room));
    }

    @Test
    public void theHostSendsAParticipantBackToTheWaitingRoomAndLetsThemInAgain() throws Exception {
        // Bob, a guest on another device, waits in the room before the host comes
        addRoom();
        THSocket bobSocket = get(THSocket.class);
        bobSocket.connectToRoom("bob-device", "Bob", room);
        waitUntil(() -> telehealth.waitingGuests(room).equals(List.of("Bob")));
        // The room's clinician, signed in on this device, hosts the call and lets him in from his card
        get(UserCredentialsStore.class).getPreferences().edit()
                .putString("user-data", "{\"id\":7,\"name\":\"Ann Lee\"}").commit();
        SessionActivity call = joinCall();
        View content = call.findViewById(android.R.id.content);
        waitUntil(() -> ScreenText.of(call).contains("Bob is waiting to join"));
        shownEntryButton(content, R.id.waiting_entry_admit_button).performClick();
        waitUntil(() -> telehealth.admittedGuests(room).equals(List.of("bob-device")));
        // His device joins the room's meeting, as the media service reports it
        ChimeMeetingController session = (ChimeMeetingController) call.sessionViewModel();
        String bob = telehealth.addParticipant(room, "bob-device");
        ((DefaultAudioVideoFacade) session.getNavigator().getAudioVideo()).remoteAttendeeJoined(bob, "bob-device");
        // Bob's device tells the room who he is: his tile takes his name
        bobSocket.send(new SocketEvent.ParticipantEvent("share_user_data", "m-1", "bob-device",
                new Gson().toJsonTree(Map.of("user_data", Map.of("name", "Bob Stone", "user_id", -1))).getAsJsonObject()));
        waitUntil(() -> session.getState().getParticipants().stream().anyMatch(p -> "Bob Stone".equals(p.getParticipantDisplayName())));

        // The options sheet lists Bob; his row's options offer Send to waiting room
        call.findViewById(R.id.session_more_options).performClick();
        idle();
        bobsRow(call).performClick();
        idle();
        View sendBack = call.findViewById(R.id.option_sheet_participant_waiting_room_control);
        assertTrue(sendBack.isShown());
        sendBack.performClick();
        waitUntil(() -> telehealth.messages(room).stream().anyMatch(message -> "send_to_waiting_room".equals(message.get("type"))
                && bob.equals(((Map<?, ?>) message.get("payload")).get("attendee_id"))));
        // He waits again: the host's card for him shows, and its Admit lets him in again
        waitUntil(() -> telehealth.waitingGuests(room).equals(List.of("Bob")) && ScreenText.of(call).contains("Bob is waiting to join"));
        shownEntryButton(content, R.id.waiting_entry_admit_button).performClick();
        waitUntil(() -> telehealth.admittedGuests(room).equals(List.of("bob-device")));
        bobSocket.disconnect();
    }

    @Test
    public void aParticipantsRowDrawsTheirInitialsOnceTheyShareNoPicture() throws Exception {
        SessionActivity call = joinCall();
        // Bob's device joins the room's meeting and tells the room who he is, with his picture
        THSocket bobSocket = get(THSocket.class);
        bobSocket.connectToRoom("bob-device", "Bob", room);
        try {
            ChimeMeetingController session = (ChimeMeetingController) call.sessionViewModel();
            ((DefaultAudioVideoFacade) session.getNavigator().getAudioVideo()).remoteAttendeeJoined(telehealth.addParticipant(room, "bob-device"), "bob-device");
            String picture = new File("src/main/res/drawable-nodpi/image_plants.png").toURI().toString();
            bobSocket.send(new SocketEvent.ParticipantEvent("share_user_data", "m-1", "bob-device", new Gson().toJsonTree(
                    Map.of("user_data", Map.of("name", "Bob Stone", "user_id", -1, "profile_image", picture))).getAsJsonObject()));
            call.findViewById(R.id.session_more_options).performClick();
            waitUntil(() -> bobsAvatar(call) != null && bobsAvatar(call).getDrawable() != null);

            // Shared again without a picture, his row draws his initials, not the earlier picture
            bobSocket.send(new SocketEvent.ParticipantEvent("share_user_data", "m-2", "bob-device", new Gson().toJsonTree(
                    Map.of("user_data", Map.of("name", "Bob Stone", "user_id", -1))).getAsJsonObject()));
            waitUntil(() -> !bobsAvatar(call).getImageLoaded());
            assertNull(bobsAvatar(call).getDrawable());
        } finally {
            bobSocket.disconnect();
        }
    }

    /** The avatar on Bob Stone's row of the options sheet's participants; null while none shows. */
    private static AvatarImageView bobsAvatar(SessionActivity call) {
        View row = bobsRow(call);
        return row == null ? null : row.findViewById(R.id.participant_avatar_view);
    }

    /** Bob Stone's row of the options sheet's participants, once laid out; null while none shows. */
    private static View bobsRow(SessionActivity call) {
        RecyclerView list = call.findViewById(R.id.participants_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.participant_name)).getText().toString().startsWith("Bob Stone")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void endingTheCallAsksForARatingThatReachesTheServer() throws Exception {
        SessionActivity call = joinCall();

        call.findViewById(com.calvavex.shared.R.id.end_call_button).performClick();
        idle();
        Intent started = nextStarted(call);
        assertEquals(PostCallActivity.class.getName(), started.getComponent().getClassName());
        PostCallActivity postCall = Robolectric.buildActivity(PostCallActivity.class, started).setup().get();
        RecyclerView stars = postCall.binding.ratingStarsList;
        stars.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        stars.layout(0, 0, 1000, stars.getMeasuredHeight());
        stars.getChildAt(4).performClick();
        postCall.binding.ratingSubmitButton.performClick();
        waitUntil(() -> !telehealth.ratings().isEmpty());

        assertEquals(room, telehealth.ratings().get(0).get("room_id"));
        assertEquals(5.0, telehealth.ratings().get(0).get("rating"));
    }

    @Test
    public void thePatientWaitsUntilTheHostLetsThemIn() throws Exception {
        SessionActivity call = waitForTheHost();

        telehealth.sendAsHost(room, "admit_join", Map.of("user_id", device()));
        waitUntil(() -> call.sessionViewModel().getState().getMediaConnected());

        assertFalse(header(call).isShown());
        assertEquals(List.of(device()), telehealth.admittedGuests(room));
    }

    @Test
    public void theHostEndingTheAppointmentClosesTheCall() throws Exception {
        SessionActivity call = admitted(waitForTheHost());

        telehealth.sendAsHost(room, "session_ended", Map.of());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Appointment ended"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(call.isFinishing());
        assertFalse(call.sessionViewModel().getState().getMediaConnected());
    }

    @Test
    public void aDeclinedPatientSeesTheSessionEnded() throws Exception {
        SessionActivity call = waitForTheHost();

        telehealth.sendAsHost(room, "decline_join", Map.of("user_id", device()));
        waitUntil(() -> "The session has ended".equals(header(call).getText().toString()));

        assertEquals(List.of(device()), telehealth.declinedGuests(room));
        assertFalse(call.sessionViewModel().getState().getMediaConnected());
    }

    @Test
    public void aPatientTheHostSendsBackWaitsAgainUntilLetIn() throws Exception {
        SessionActivity call = admitted(waitForTheHost());
        ChimeMeetingController session = (ChimeMeetingController) call.sessionViewModel();
        String attendee = session.getMeetingSession().getConfiguration().getCredentials().getAttendeeId();

        telehealth.sendAsHost(room, "send_to_waiting_room", Map.of("attendee_id", attendee));
        waitUntil(() -> "Waiting for the host to let you in".equals(header(call).getText().toString()) && header(call).isShown());
        assertFalse(session.getState().getMediaConnected());
        assertEquals(List.of("Jane"), telehealth.waitingGuests(room));

        admitted(call);
    }

    @Test
    public void permissionsAllowedAgainWhileTheCallRunsKeepItsMeeting() throws Exception {
        SessionActivity call = joinCall();
        ChimeMeetingController session = (ChimeMeetingController) call.sessionViewModel();
        // The permissions are taken back: the turned screen asks for them, and is turned again while it asks
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SessionActivity asking = controller.recreate().recreate().get();
        idle();
        Intent request = shadowOf(asking).getNextStartedActivity();

        // Both are allowed
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0});
        shadowOf(asking).receiveResult(request, android.app.Activity.RESULT_OK, answer);
        idle();

        assertTrue(session.getState().getMediaConnected());
    }

    @Test
    public void turningTheScreenKeepsTheCallsMeeting() throws Exception {
        SessionActivity call = joinCall();
        ChimeMeetingController session = (ChimeMeetingController) call.sessionViewModel();

        SessionActivity turned = controller.recreate().get();
        idle();

        assertSame(session, turned.sessionViewModel());
        assertTrue(session.getState().getMediaConnected());
        // The turned screen shows the call: this user's cell has their camera's video again
        ViewGroup container = turned.findViewById(com.calvavex.shared.R.id.session_video_container);
        waitUntil(() -> container.getChildCount() == 1 && ((VideoStreamView) container.getChildAt(0)).getViewState().getVideoOn());
    }

    /** The given button (Admit, Decline) of the front guest card shown on the call screen (the topmost), or null. */
    static View shownEntryButton(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = shownEntryButton(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static DialogFragment chatDialog(SessionActivity call) {
        return (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("ChatDialogFragment");
    }

    /**
     * Books a video appointment with the room's clinician, opens it from the dashboard, taps Join
     * video appointment and the waiting room's Join: the call screen that opens, its media connected.
     */
    private SessionActivity joinCall() throws InterruptedException {
        SessionActivity call = openCall(false);
        waitUntil(() -> call.sessionViewModel().getState().getMediaConnected());
        return call;
    }

    /**
     * Opens the video appointment's call as joinCall does, where the practice signs its clinicians in
     * for calls: the patient waits for the host, as the room asks the host to let them in.
     */
    private SessionActivity waitForTheHost() throws InterruptedException {
        SessionActivity call = openCall(true);
        waitUntil(() -> header(call).isShown() && "Waiting for the host to let you in".equals(header(call).getText().toString()));
        waitUntil(() -> telehealth.waitingGuests(room).equals(List.of("Jane")));
        assertFalse(call.sessionViewModel().getState().getMediaConnected());
        return call;
    }

    /** The call screen the waiting room's Join opens, the practice signing its clinicians in for calls or not. */
    private SessionActivity openCall(boolean clinicianAuth) throws InterruptedException {
        if (link == null) addRoom();
        telehealth.setClinicianAuth(room, clinicianAuth);
        WelsaRoActivity waitingRoom = openWaitingRoom(portal, clientId, link);

        waitingRoom.findViewById(R.id.join_appointment_button).performClick();
        Intent started = nextStarted(waitingRoom);
        assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(SessionActivity.class, started).setup();
        return controller.get();
    }

    /** Adds the video appointment's room, with the link its invitation carries. */
    private void addRoom() {
        link = telehealth.addLink(42, startingIn(Duration.ofMinutes(5)), 7, "Ann Lee");
        room = telehealth.rooms().get(0);
    }

    private SessionActivity admitted(SessionActivity call) throws InterruptedException {
        telehealth.sendAsHost(room, "admit_join", Map.of("user_id", device()));
        waitUntil(() -> call.sessionViewModel().getState().getMediaConnected());
        return call;
    }

    private static TextView header(SessionActivity call) {
        return call.findViewById(R.id.session_status_header);
    }

    private static String device() {
        return get(LocalPreferences.class).getUniqueId();
    }
}
