/*
 * Tests the waiting room opened from an appointment's join button, against portal and telehealth
 * stubs started fresh for each test. openWaitingRoom goes through the dashboard's appointment
 * details, captures the intent the join button starts, and builds the waiting room activity from
 * it; TelehealthSignInTest reuses it and startingIn. startingIn fixes how far ahead the
 * appointment is: five minutes ahead leaves Join enabled, two hours ahead keeps it disabled.
 * Outcomes are checked in both the screen text and the stub's participant list, and waitFor polls
 * the main looper because joining finishes asynchronously.
 */
package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;
import stubs.telehealth.TelehealthStubServer;

/**
 * The telehealth waiting room (job 16, to the meeting's join; job 20's participant limit), opened
 * by the appointment details' join button: the client's name, the appointment's time, and Join,
 * which joins the room's meeting at the telehealth stub or says the session is full.
 */
@RunWith(RobolectricTestRunner.class)
public class TelehealthWaitingRoomTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private TelehealthStubServer telehealth;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        // Installed before anything else starts and uninstalled last in tearDown, so it covers the
        // whole test.
        AndroidKeyStoreStandIn.install();
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
        // The shared client id is the one openWaitingRoom books each appointment for.
        clientId = JoinTelehealthAppointmentTest.telehealthClient(portal, telehealth);
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
        portal.shutdown();
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void theJoinButtonOpensTheWaitingRoomAndJoinsTheMeeting() throws Exception {
        // Five minutes ahead sits inside the join window; the far-ahead test shows that window is
        // ten minutes.
        String link = telehealth.addLink(42, startingIn(Duration.ofMinutes(5)), 7, "Ann Lee");
        WelsaRoActivity waitingRoom = openWaitingRoom(portal, clientId, link);
        String room = telehealth.rooms().get(0);

        List<String> shown = ScreenText.of(waitingRoom);
        assertTrue(shown.toString(), shown.contains("Join appointment"));
        assertTrue(shown.toString(), shown.contains("Jane"));
        View join = waitingRoom.findViewById(R.id.join_appointment_button);
        assertTrue(join.isEnabled());

        join.performClick();
        // waitFor returns quietly on timeout, so the assertions below are what actually fail when
        // the join never completes.
        waitFor(() -> ScreenText.of(waitingRoom).contains("You joined the appointment"));

        // Only the client's device joins, since this test seeds no other participant.
        assertEquals(1, telehealth.participants(room).size());
        assertTrue(ScreenText.of(waitingRoom).contains("You joined the appointment"));
    }

    @Test
    public void aFullSessionTurnsTheNextParticipantAway() throws Exception {
        String link = telehealth.addLink(42, startingIn(Duration.ofMinutes(5)), 7, "Ann Lee");
        String room = telehealth.rooms().get(0);
        // A limit of 1 with the clinician already in means the client's Join must be turned away.
        telehealth.setParticipantLimit(room, 1);
        telehealth.addParticipant(room, "clinician-device");
        WelsaRoActivity waitingRoom = openWaitingRoom(portal, clientId, link);

        waitingRoom.findViewById(R.id.join_appointment_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("This session is full"));

        assertTrue(ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("This session is full"));
        // The refused join leaves the stub's list exactly as seeded.
        assertEquals(List.of("clinician-device"), telehealth.participants(room));
        assertFalse(ScreenText.of(waitingRoom).contains("You joined the appointment"));
    }

    @Test
    public void anAppointmentFarAheadCantBeJoinedYetAndBackLeaves() throws Exception {
        // Two hours ahead is well outside the ten-minute window, so Join starts disabled.
        String link = telehealth.addLink(42, startingIn(Duration.ofHours(2)), 7, "Ann Lee");
        // The camera is registered before the waiting room is built, so it exists when the screen
        // is created.
        frontCamera();
        WelsaRoActivity waitingRoom = openWaitingRoom(portal, clientId, link);

        assertFalse(waitingRoom.findViewById(R.id.join_appointment_button).isEnabled());
        assertTrue(ScreenText.of(waitingRoom).contains("You can join 10 minutes before the appointment starts."));

        // Back leaves the waiting room
        waitingRoom.findViewById(R.id.preview_back_button).performClick();
        idle();
        assertTrue(waitingRoom.isFinishing());
    }

    /** Books a video appointment at [link], taps its row's join button and opens the waiting room it starts. */
    static WelsaRoActivity openWaitingRoom(PortalStubServer portal, int clientId, String link) throws InterruptedException {
        // The dashboard comes back showing the details of a video appointment booked for this
        // client at the given link.
        DashboardActivity dashboard = JoinTelehealthAppointmentTest.openDetailsOfVideoAppointment(portal, clientId, link);
        ScreenText.click(dashboard, "Join video appointment");
        // The join button does not start the activity under Robolectric, so the recorded intent is
        // taken and checked to target the waiting room.
        Intent started = nextStarted(dashboard);
        assertEquals(WelsaRoActivity.class.getName(), started.getComponent().getClassName());
        // setup drives the activity through create, start and resume; idle then runs the work
        // those steps posted.
        WelsaRoActivity waitingRoom = Robolectric.buildActivity(WelsaRoActivity.class, started).setup().get();
        idle();
        return waitingRoom;
    }

    /** The device's front camera, which the waiting room may use. */
    private static void frontCamera() {
        android.app.Application application = RuntimeEnvironment.getApplication();
        // Camera and microphone permissions are granted up front, so no permission prompt is
        // raised.
        org.robolectric.Shadows.shadowOf(application)
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // Declares the front-camera feature so that feature checks on the package manager succeed.
        org.robolectric.Shadows.shadowOf(application.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true);
        // Characteristics for a front-facing camera at FULL hardware level, registered below under
        // camera id "1".
        android.hardware.camera2.CameraCharacteristics characteristics =
                org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        org.robolectric.shadows.ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(characteristics);
        shadow.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING,
                android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT);
        shadow.set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        android.hardware.camera2.CameraManager cameras = application.getSystemService(android.hardware.camera2.CameraManager.class);
        org.robolectric.shadows.ShadowCameraManager cameraShadow = org.robolectric.shadow.api.Shadow.extract(cameras);
        cameraShadow.addCamera("1", characteristics);
    }

    static String startingIn(Duration duration) {
        // Matches the stub links' fixed time format, for example 2030-03-22T15:05:00+0000. With
        // the zone set to UTC, Z always prints +0000, and Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // For instance, if it is 14:55:00 UTC now, Duration.ofMinutes(5) gives the same day's
        // 15:00:00+0000.
        return format.format(Date.from(Instant.now().plus(duration)));
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds from the call; once it passes, the loop stops whether or not
        // the condition holds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            // The 20 ms sleep lets the stub servers' threads answer between idle passes, and idle
            // runs the main-thread work their answers post.
            Thread.sleep(20);
        }
    }
}
