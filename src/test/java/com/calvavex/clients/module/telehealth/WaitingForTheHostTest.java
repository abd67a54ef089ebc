package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.messenger.MessagesActivityTest.waitUntil;
import static com.calvavex.clients.module.telehealth.TelehealthWaitingRoomTest.openWaitingRoom;
import static com.calvavex.clients.module.telehealth.TelehealthWaitingRoomTest.startingIn;
import static com.calvavex.clients.module.telehealth.WaitingRoomAdmissionTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.shared.ui.session.SessionActivity;
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.meeting3.ChimeMeetingController;
import app.prefs.LocalPreferences;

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
 * Job 16 and 20 from the patient's side, where the practice signs its clinicians in for calls: the
 * patient joining the call waits until the room's host (its clinician, here on another device) lets
 * them in, and the call follows the host's answers over the room's socket: admitted, declined, sent
 * back to wait, the appointment ended.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingForTheHostTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private TelehealthStubServer telehealth;
    private int clientId;
    private String room;
    private ActivityController<SessionActivity> controller;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
        clientId = JoinTelehealthAppointmentTest.telehealthClient(portal, telehealth);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        idle();
        telehealth.shutdown();
        portal.shutdown();
        AndroidKeyStoreStandIn.uninstall();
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

    /**
     * Opens the video appointment's call as the patient does (the appointment's Join video
     * appointment, the waiting room's Join): the call waits for the host, as the room asks the
     * host to let the patient in.
     */
    private SessionActivity waitForTheHost() throws InterruptedException {
        String link = telehealth.addLink(42, startingIn(Duration.ofMinutes(5)), 7, "Ann Lee");
        room = telehealth.rooms().get(0);
        telehealth.setClinicianAuth(room, true);
        WelsaRoActivity waitingRoom = openWaitingRoom(portal, clientId, link);
        waitingRoom.findViewById(R.id.join_appointment_button).performClick();
        controller = Robolectric.buildActivity(SessionActivity.class, nextStarted(waitingRoom)).setup();
        SessionActivity call = controller.get();
        waitUntil(() -> header(call).isShown() && "Waiting for the host to let you in".equals(header(call).getText().toString()));
        waitUntil(() -> telehealth.waitingGuests(room).equals(List.of("Jane")));
        assertFalse(call.sessionViewModel().getState().getMediaConnected());
        return call;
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
