/*
 * Tests the list of all appointments opened from the dashboard. Each test seeds appointments on a
 * fresh stub portal, then calls openList. openList signs in, accepts the agreement, waits for the
 * appointment card on the home, taps its "View all" and checks the navigation. It then waits until
 * the screen shows the month heading. The list composes its rows only when it is laid out, so
 * shown first forces a measure and layout on each Compose root, then reads the text. One test
 * checks the dates and the clinician; the other checks which statuses carry a badge.
 */
package com.calvavex.clients.module.appointment.viewall;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.portal.PortalStubServer;

/** The client's appointments, as the dashboard opens their list. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentViewAllFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void theDashboardOpensTheListWithTheClientsAppointment() throws Exception {
        // A fixed date years ahead, so the appointment is upcoming and falls under the "March
        // 2031" heading.
        Instant start = Instant.parse("2031-03-12T12:00:00Z");
        // This overload takes no clinician or office; Ann Lee is attached only to the group
        // appointment added below.
        portal.addAppointment(clientId, start, start.plusSeconds(50 * 60), "confirmed");
        PortalStubServer.Hours hours = new PortalStubServer.Hours(Set.of(1, 2, 3, 4, 5), "09:00", "17:00");
        int clinicianId = portal.addClinician("Green Valley Therapy", "Ann Lee", hours);
        int officeId = portal.addOffice("Green Valley Therapy", "Main office", "1 Elm St", "Springfield", "IL", "62701",
                false, hours, clinicianId);
        // One day later, 13 March, so both appointments share the month heading.
        Instant group = start.plus(Duration.ofDays(1));
        portal.addGroupAppointment(clientId, clinicianId, officeId, group, group.plusSeconds(50 * 60), "confirmed");

        List<String> screen = openList();

        assertTrue(screen.toString(), screen.contains("Appointments"));
        assertTrue(screen.toString(), screen.contains("March 2031"));
        for (Instant listed : List.of(start, group)) {
            // Built the same way as the rows: 12 March 2031 is a Wednesday, so in an English
            // locale this gives "WED, MAR 12", and a row must start with that plus ", ".
            String day = new SimpleDateFormat("EE, MMM d", Locale.getDefault())
                    .format(Date.from(listed)).toUpperCase(Locale.ROOT);
            assertTrue(screen.toString(), screen.stream().anyMatch(text -> text.startsWith(day + ", ")));
        }
        assertTrue(screen.toString(), screen.contains("Ann Lee"));
    }

    @Test
    public void onlyPendingAndCanceledAppointmentsCarryABadge() throws Exception {
        Instant start = Instant.parse("2031-03-12T12:00:00Z");
        portal.addAppointment(clientId, start, start.plusSeconds(50 * 60), "confirmed");
        portal.addAppointment(clientId, start.plus(Duration.ofDays(1)), start.plus(Duration.ofDays(1)).plusSeconds(50 * 60), "pending");
        // Three statuses on consecutive days, so each gets its own row.
        portal.addAppointment(clientId, start.plus(Duration.ofDays(2)), start.plus(Duration.ofDays(2)).plusSeconds(50 * 60), "clinician_cancelled");

        List<String> screen = openList();

        assertTrue(screen.toString(), screen.contains("PENDING"));
        assertTrue(screen.toString(), screen.contains("CANCELED BY CLINICIAN"));
        // Only the pending and the clinician-cancelled rows show an uppercase badge; the confirmed
        // row shows none.
        assertFalse(screen.toString(), screen.contains("CONFIRMED"));
    }

    /** Signs in, accepts the agreement, and taps the dashboard's "View all" appointments; what the list shows once loaded. */
    private List<String> openList() throws InterruptedException {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);

        // The home's appointment card has to load before its "View all" exists.
        waitFor(() -> dashboard.findViewById(R.id.tvAppointmentDate) != null);
        View viewAll = dashboard.findViewById(R.id.viewAll);
        // The title beside "View all" must read "Appointments", which ties this link to the
        // appointments section.
        assertEquals("Appointments", ((TextView) ((View) viewAll.getParent()).findViewById(R.id.title)).getText().toString());
        assertTrue(viewAll.isShown());
        viewAll.performClick();
        idle();
        assertEquals(R.id.navAppointmentViewAll, nav.getCurrentDestination().getId());
        // The month heading is the signal that the list has loaded and been laid out.
        waitFor(() -> shown(dashboard).contains("March 2031"));
        return shown(dashboard);
    }

    /**
     * What the screen shows once laid out: a lazy list composes its rows as it is laid out, which
     * the device does on drawing and Robolectric, which draws nothing, does not.
     */
    private static List<String> shown(DashboardActivity dashboard) {
        // The layout comes first, then idle, so the rows composed during layout have run before
        // the text is read.
        layOut(dashboard.getWindow().getDecorView());
        idle();
        return ScreenText.of(dashboard);
    }

    private static void layOut(View view) {
        // Compose roots lay out their own content, so the recursion stops at them and descends
        // only through ordinary ViewGroups.
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline of 10000 ms; the loop returns without failing, and the caller's next
        // check fails instead.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }
}
