/*
 * Checks the dashboard home after sign-in and acceptance of the licence agreement, against a stub
 * portal server that is started before and shut down after each test. setUp gives the client one
 * pending appointment two days ahead and one cancelled appointment a week ago. The test waits
 * until navigation is on the home destination and the pending appointment shows, and then reads
 * the visible text.
 */
package com.calvavex.clients.module.dashboard.ui;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.portal.PortalStubServer;

/** The dashboard's home list, shown once the client has accepted the licence agreement. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        Instant start = Instant.now().plus(Duration.ofDays(2));
        // This pending appointment starts two days from now and lasts one hour.
        portal.addAppointment(clientId, start, start.plus(Duration.ofHours(1)), "pending");
        Instant past = Instant.now().minus(Duration.ofDays(7));
        // This past, cancelled appointment should not appear among the upcoming ones.
        portal.addAppointment(clientId, past, past.plus(Duration.ofHours(1)), "cancelled");
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void afterTheAgreementTheHomeShowsTheProfileAndItsUpcomingAppointments() throws Exception {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        // The nav controller of the drawer's nav host is used to read which destination is
        // current.
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);
        long deadline = System.currentTimeMillis() + 10_000;
        // Both conditions must hold, because the home destination can be reached before its
        // appointment list has loaded.
        while ((nav.getCurrentDestination().getId() != R.id.navDashboard
                || !ScreenText.of(dashboard).contains("Pending")) && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // Fails if the 10 s deadline ran out before the home destination was reached.
        assertEquals(R.id.navDashboard, nav.getCurrentDestination().getId());

        List<String> shown = ScreenText.of(dashboard);
        assertTrue(shown.toString(), shown.contains("Jane Doe"));
        assertTrue(shown.toString(), shown.contains("Appointments"));
        assertTrue(shown.toString(), shown.contains("View all"));
        // The one upcoming appointment shows; the past, cancelled one does not.
        assertTrue(shown.toString(), shown.contains("Pending"));
        assertFalse(shown.toString(), shown.contains("Canceled"));
    }
}
