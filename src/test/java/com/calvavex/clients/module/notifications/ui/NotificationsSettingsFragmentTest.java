/*
 * Tests the drawer's notification settings against the portal stub. Firebase's init provider is
 * set up before each test and its instances are cleared after it, so each test starts as a fresh
 * install with its own push token. Each switch change is checked at the portal. An accepted tap
 * stores the settings together with a token. A refused request shows an error dialog and stores
 * nothing. waitFor polls until the background request has landed.
 */
package com.calvavex.clients.module.notifications.ui;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragmentTest.tapDrawerItem;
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // The process start runs the manifest's Firebase init provider, which Robolectric leaves out.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.calvavex.clients.firebaseinitprovider");
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
        FirebaseApp.clearInstancesForTest(); // the next test is a new install
    }

    @Test
    public void theDrawerOpensTheNotificationSettings() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        // The nav controller is looked up before the agreement step and used afterwards to check
        // which drawer destination is current.
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);

        tapDrawerItem(dashboard, R.id.itemNotifications);
        idle();
        assertEquals(R.id.navNotifications, nav.getCurrentDestination().getId());
        List<String> screen = ScreenText.of(dashboard);
        assertTrue(screen.toString(), screen.containsAll(List.of("Notifications", "Notify me about", "Messages", "Invoices", "Documents")));

        // The change goes out with the device's push token (the stand-in's) for the signed-in client.
        ScreenText.click(dashboard, "Messages");
        // The token is stored together with the settings, so waiting on it ensures the settings
        // are there before they are read.
        waitFor(() -> portal.pushToken(clientId) != null);
        // The tap turned the messages switch off. The invoices switch, left alone, is sent as
        // true.
        assertEquals(false, portal.notificationSettings(clientId).get("notificationMessagesEnabled"));
        assertEquals(true, portal.notificationSettings(clientId).get("notificationInvoiceEnabled"));
    }

    @Test
    public void aChangeThePortalRefusesIsPutBack() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        tapDrawerItem(dashboard, R.id.itemNotifications);
        idle();

        // From here the portal refuses POST mobile-app-push-tokens with the message "Try again
        // later".
        portal.refuse("POST mobile-app-push-tokens", "Try again later");
        ScreenText.click(dashboard, "Messages");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<String> dialog = ScreenText.ofDialog(ShadowDialog.getLatestDialog());
        assertTrue(dialog.toString(), dialog.contains("Something went wrong"));
        // No settings at the portal means the refused request left nothing stored.
        assertNull(portal.notificationSettings(clientId));

        // The switch is on again: the next tap turns the messages off.
        portal.refuse("POST mobile-app-push-tokens", null);
        // The refusal is lifted before the dialog is dismissed, so the next tap goes through.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        ScreenText.click(dashboard, "Messages");
        waitFor(() -> portal.pushToken(clientId) != null);
        // False again shows that the switch had been put back on, because a tap from on turns it
        // off.
        assertEquals(false, portal.notificationSettings(clientId).get("notificationMessagesEnabled"));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each round sleeps and then idles. The condition is checked before each round, so one
            // that already holds returns at once.
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
