/*
 * Checks the announcements screen end to end. A client with one announcement, whose practice has
 * announcementsAvailable set, signs in and taps the toolbar's announcements icon. The screen must
 * then show the announcement's title and body, and the portal must record the announcement as
 * read. tapToolbarIcon polls for the menu item's action view and is public for other tests. shown
 * lays out the Compose roots before collecting texts, because Robolectric does not draw.
 */
package com.calvavex.clients.module.announcements;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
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

import stubs.portal.PortalStubServer;

/** The practice's announcements to the client, opened from the dashboard's toolbar when the practice offers them. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsFragmentTest {
    /**
     * Gives each test its own Realm files in a temporary working directory.
     */
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    /**
     * A new server for each test, started in setUp and shut down in tearDown.
     */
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
        portal.setPracticeSetting("Green Valley Therapy", "announcementsAvailable", true);
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);

        // Returns after the click and an idle, so the destination can be checked at once.
        tapToolbarIcon(dashboard, R.id.announcements);
        assertEquals(R.id.navAnnouncements, nav.getCurrentDestination().getId());
        long deadline = System.currentTimeMillis() + 10_000;
        // Waits for both the text on screen and the read mark on the portal; shown itself lays out
        // and idles, so the loop needs no separate idle.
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

    /** Taps the toolbar's icon for the menu item once it shows (waiting up to ten seconds). */
    public static void tapToolbarIcon(DashboardActivity dashboard, int itemId) throws InterruptedException {
        // The icon may not exist yet, so the lookup is repeated after each idle and 20 ms sleep,
        // for up to ten seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        View icon = toolbarIcon(dashboard.getWindow().getDecorView(), itemId);
        while (icon == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
            icon = toolbarIcon(dashboard.getWindow().getDecorView(), itemId);
        }
        // The failure message lists what the dashboard shows.
        if (icon == null) throw new AssertionError("No toolbar icon " + itemId + " in " + ScreenText.of(dashboard));
        icon.performClick();
        // Idles after the click so the navigation it triggers has run before the caller reads the
        // destination.
        idle();
    }

    /** The shown action view of the toolbar's menu item; null when the toolbar shows none. */
    private static View toolbarIcon(View view, int itemId) {
        // A view that is not visible hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches only the menu item with this id, and only while that item is visible.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId
                && ((ActionMenuItemView) view).getItemData().isVisible()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = toolbarIcon(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the screen shows once laid out (Robolectric draws nothing, so the lazy list is laid out here). */
    private static List<String> shown(DashboardActivity dashboard) {
        // Measuring and laying out the Compose roots makes the lazy list compose its items; the
        // idle then runs any work this posts.
        layOut(dashboard.getWindow().getDecorView());
        idle();
        return ScreenText.of(dashboard);
    }

    private static void layOut(View view) {
        // A Compose root is laid out as a whole, and its children are not searched further; other
        // groups are walked child by child.
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }
}
