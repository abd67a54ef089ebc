package com.calvavex.clients.module.announcements;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.AnnouncementsDestination;
import stubs.portal.PortalStubServer;

/** The practice's announcements to the client, as the dashboard opens them. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void theDashboardOpensTheClientsAnnouncement() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        int announcementId = portal.addAnnouncement(clientId, "Office closed", "We are closed on Monday.");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);

        dashboard.getViewModel().navigate(AnnouncementsDestination.INSTANCE);
        idle();
        assertEquals(R.id.navAnnouncements, nav.getCurrentDestination().getId());
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(shown(dashboard).contains("Office closed") && portal.isAnnouncementRead(announcementId))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        List<String> screen = shown(dashboard);
        assertTrue(screen.toString(), screen.contains("Announcements"));
        assertTrue(screen.toString(), screen.contains("Office closed"));
        assertTrue(screen.toString(), screen.contains("We are closed on Monday."));
        assertTrue(portal.isAnnouncementRead(announcementId));
    }

    /** What the screen shows once laid out (Robolectric draws nothing, so the lazy list is laid out here). */
    private static List<String> shown(DashboardActivity dashboard) {
        layOut(dashboard.getWindow().getDecorView());
        idle();
        return ScreenText.of(dashboard);
    }

    private static void layOut(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }
}
