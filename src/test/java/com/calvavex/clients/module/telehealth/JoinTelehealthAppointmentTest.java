/*
 * Tests the join button on an appointment's details screen against two stubs. The portal stub
 * serves the client, a practice setting and a confirmed video appointment, and the telehealth stub
 * holds the link. telehealthClient and openDetailsOfVideoAppointment are package-level helpers
 * that set up such a client and walk from sign-in to the details screen. After the tap, each test
 * polls until the telehealth stub has recorded the resolved link, or until a dialog reporting
 * expiry shows.
 */
package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;
import stubs.telehealth.TelehealthStubServer;

/**
 * Joining an upcoming video appointment from its details: the join button resolves the
 * appointment's telehealth link at the telehealth server.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinTelehealthAppointmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private TelehealthStubServer telehealth;
    /**
     * The id the portal returned for the client, needed to attach the appointment to it.
     */
    private int clientId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
        // The client and endpoint are set before any sign-in, so the dashboard loads with them.
        clientId = telehealthClient(portal, telehealth);
    }

    /** Jane, a client of a practice with telehealth on, whose app reaches the telehealth stub. */
    static int telehealthClient(PortalStubServer portal, TelehealthStubServer telehealth) {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // The practice-level flag the portal reports; both tests rely on it being true.
        portal.setPracticeSetting("Green Valley Therapy", "telehealthEnabled", true);
        // The telehealth server the app reaches is its telehealth settings' apiEndpoint
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE)
                .edit().putString("apiEndpoint", telehealth.url()).commit();
        // Returned so callers can book appointments for this client.
        return clientId;
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
        portal.shutdown();
    }

    @Test
    public void joiningAVideoAppointmentResolvesItsLink() throws Exception {
        // addLink returns the link string, which serves both as the appointment's link and as the
        // expected resolved value.
        String link = telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        DashboardActivity dashboard = openDetailsOfVideoAppointment(portal, clientId, link);

        ScreenText.click(dashboard, "Join video appointment");
        waitFor(() -> !telehealth.resolvedLinks().isEmpty());

        // Equal to a one-element list, so the link was resolved exactly once.
        assertEquals(List.of(link), telehealth.resolvedLinks());
    }

    @Test
    public void joiningWithAnExpiredLinkSaysItExpired() throws Exception {
        String link = telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        // Expired at the stub before the app first resolves it.
        telehealth.expireLink(link);
        DashboardActivity dashboard = openDetailsOfVideoAppointment(portal, clientId, link);

        ScreenText.click(dashboard, "Join video appointment");
        // The latest dialog is null until one appears, so it is checked before being read; waitFor
        // does not assert, and the next line fails the test if the dialog never showed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Link expired"));

        assertTrue(ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Link expired"));
    }

    /** Books a video appointment at [link], signs in, accepts the agreement and taps its row. */
    static DashboardActivity openDetailsOfVideoAppointment(PortalStubServer portal, int clientId, String link)
            throws InterruptedException {
        // Two days ahead makes the appointment upcoming; truncating to seconds drops any fraction,
        // so the stored start and end are whole seconds.
        Instant start = Instant.now().plus(Duration.ofDays(2)).truncatedTo(ChronoUnit.SECONDS);
        portal.addVideoAppointment(clientId, start, start.plus(Duration.ofHours(1)), "confirmed", link);
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        // The appointment list loads asynchronously, so the date view may not exist right after
        // sign-in.
        waitFor(() -> dashboard.findViewById(R.id.tvAppointmentDate) != null);
        View row = dashboard.findViewById(R.id.tvAppointmentDate);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The details screen is open once the join button's text appears.
        waitFor(() -> ScreenText.of(dashboard).contains("Join video appointment"));
        return dashboard;
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling runs the main looper's queued work, and the sleep gives background threads
            // time to finish network calls.
            idle();
            Thread.sleep(20);
        }
    }
}
