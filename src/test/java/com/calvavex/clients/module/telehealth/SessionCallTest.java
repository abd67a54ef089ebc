package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.shared.models.BaseConnectionInformation;
import com.calvavex.shared.ui.session.SessionActivity;
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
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
import org.robolectric.android.controller.ActivityController;

import stubs.portal.PortalStubServer;
import stubs.telehealth.TelehealthStubServer;

/**
 * The call (job 16: the waiting room's Join opens the call screen, which joins the room's meeting;
 * its media connects at the Chime stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCallTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private TelehealthStubServer telehealth;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.setPracticeSetting("Green Valley Therapy", "telehealthEnabled", true);
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE)
                .edit().putString("apiEndpoint", telehealth.url()).commit();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
        portal.shutdown();
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void joiningFromTheWaitingRoomOpensTheCallInTheRoomsMeeting() throws Exception {
        String link = telehealth.addLink(42, startingIn(Duration.ofMinutes(5)), 7, "Ann Lee");
        String room = telehealth.rooms().get(0);
        Intent started = joinFromWaitingRoom(link);

        assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());
        BaseConnectionInformation information = started.getParcelableExtra("roomJoinCredentials");
        assertEquals(room, information.getRoomId());

        ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, started).setup();
        SessionActivity call = controller.get();
        waitFor(() -> call.sessionViewModel().getState().getMediaConnected());

        assertTrue(call.sessionViewModel().getState().getMediaConnected());
        assertEquals(1, telehealth.participants(room).size());
        assertEquals(View.VISIBLE, call.findViewById(com.calvavex.shared.R.id.end_call_button).getVisibility());
        // Closing the call screen releases the meeting and the room's socket
        controller.pause().stop().destroy();
    }

    /** Books a video appointment at [link], opens its waiting room and taps Join: the intent the waiting room starts. */
    private Intent joinFromWaitingRoom(String link) throws InterruptedException {
        Instant start = Instant.now().plus(Duration.ofDays(2)).truncatedTo(ChronoUnit.SECONDS);
        portal.addVideoAppointment(clientId, start, start.plus(Duration.ofHours(1)), "confirmed", link);
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        waitFor(() -> dashboard.findViewById(R.id.tvAppointmentDate) != null);
        View row = dashboard.findViewById(R.id.tvAppointmentDate);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        waitFor(() -> ScreenText.of(dashboard).contains("Join video appointment"));
        ScreenText.click(dashboard, "Join video appointment");
        WelsaRoActivity waitingRoom = Robolectric.buildActivity(WelsaRoActivity.class, nextStarted(dashboard)).setup().get();
        idle();

        waitingRoom.findViewById(R.id.join_appointment_button).performClick();
        return nextStarted(waitingRoom);
    }

    private static String startingIn(Duration duration) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(Date.from(Instant.now().plus(duration)));
    }

    /** Runs the main looper until the condition holds, thirty seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }
}
