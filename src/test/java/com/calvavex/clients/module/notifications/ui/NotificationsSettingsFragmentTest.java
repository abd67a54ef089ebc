package com.calvavex.clients.module.notifications.ui;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The drawer's notification settings, sent to the portal with the device's push token. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingsFragmentTest {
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
    public void theDrawerOpensTheNotificationSettings() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);

        dashboard.findViewById(R.id.itemNotifications).performClick();
        idle();
        assertEquals(R.id.navNotifications, nav.getCurrentDestination().getId());
        List<String> screen = ScreenText.of(dashboard);
        assertTrue(screen.toString(), screen.containsAll(List.of("Notifications", "Notify me about", "Messages", "Invoices", "Documents")));

        // The change goes out with the device's push token, which Firebase can't issue on the JVM:
        // the app says so and the portal gets nothing.
        ScreenText.click(dashboard, "Messages");
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        List<String> dialog = ScreenText.ofDialog(ShadowDialog.getLatestDialog());
        assertTrue(dialog.toString(), dialog.contains("Something went wrong"));
        assertNull(portal.pushToken(clientId));
    }
}
