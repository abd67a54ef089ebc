/*
 * Exercises the dashboard's drawer sign-out, opening links to profiles, and retrying a refused
 * load. Each test starts its own stub servers and shuts them down at its end. Because loads and
 * sockets finish off the main thread, each wait is a loop that idles the main looper and sleeps 20
 * ms until a condition holds or a deadline passes. Later phases push that deadline further out
 * from the first one. nextLinkStarted skips started activities that carry no data, so the tests
 * always land on the link the dashboard passed on.
 */
package com.calvavex.clients.module.dashboard.ui;

import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragmentTest;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.login.LoginActivity;
import com.calvavex.clients.module.login.LoginRouterActivity;
import com.calvavex.clients.settings.IPreferenceRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.messaging.MessagingStubServer;
import stubs.portal.PortalStubServer;

/** The dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    @Test
    public void signingOutFromTheDrawerOpensSignIn() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        // Messaging must be offered by the portal before the messaging stub, which is started from
        // it, can serve the client.
        portal.offerMessaging();
        MessagingStubServer messaging = MessagingStubServer.start(portal);
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, messaging, "jane@example.com");
        acceptAgreement(dashboard);
        // The test waits up to 10 s for the client's messaging socket to open, so that the
        // sign-out has a socket to close.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!messaging.isListening(clientId) && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(messaging.isListening(clientId));

        // The logout item is tapped by its drawer id, and the positive button of the confirmation
        // dialog confirms the sign-out.
        SecuritySettingsFragmentTest.tapDrawerItem(dashboard, R.id.logoutButton);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // nextStarted yields the next activity the dashboard started, which must be the sign-in
        // screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        // A current client id of 0 means no profile is selected after sign-out.
        assertEquals(0, dashboard.getViewModel().getSettings().getCurrentClientId());
        // the signed-out account's profiles are no longer on the device for the next one to open
        assertTrue(dashboard.getViewModel().getAuthRecordRepository$clients().getDataSource().getAll().isEmpty());
        // nor is its messaging socket open, which kept the next account's from connecting
        while (messaging.isListening(clientId) && System.currentTimeMillis() < deadline + 10_000) {
            // A second window of up to 10 s past the first deadline gives the socket time to
            // close.
            idle();
            Thread.sleep(20);
        }
        assertFalse(messaging.isListening(clientId));
        // what the sign-out set off in the still open dashboard lands in this test, not the next one
        for (int i = 0; i < 25; i++) {
            // The looper is idled 25 times with 20 ms sleeps, about half a second, so late work
            // settles before the stubs stop.
            idle();
            Thread.sleep(20);
        }
        messaging.shutdown();
        portal.shutdown();
    }

    /** The next activity started with a link; the dashboards also ask for the notification permission. */
    private static Intent nextLinkStarted(android.app.Activity activity) {
        // Intents without data, such as the notification permission request, are passed over until
        // one carries a link.
        Intent next = nextStarted(activity);
        while (next.getData() == null) {
            next = nextStarted(activity);
        }
        return next;
    }

    @Test
    public void aLinkToAnotherProfileOffersToSwitchToIt() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        int first = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // Both profiles share one email, so a single sign-in can reach either of them.
        int second = portal.addClient("jane@example.com", "Sam Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        IPreferenceRepository settings = dashboard.getViewModel().getSettings();
        long deadline = System.currentTimeMillis() + 10_000;
        // The test waits until the current profile's client access has loaded, so the current
        // client id read next is settled.
        while (settings.getCurrentEnvironments().getClientAccess() == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // other is whichever profile is not current; for example, if first is current, it is
        // second.
        int other = settings.getCurrentClientId() == first ? second : first;

        // a link to the current profile's appointments opens its home afresh: the dashboard's load
        // fetches both profiles' environments, and the link fetches them at least once more
        String home = "https://alpha-portal.example/client-portal?page=appointments&client_id=" + PortalStubServer.hashedId(settings.getCurrentClientId());
        // The number of environment fetches made so far, counted before the link is opened.
        int fetched = portal.requests("GET environment");
        // The VIEW intent goes through LoginRouterActivity, and the dashboard is built from the
        // linked intent that the router starts.
        ActivityController<DashboardActivity> current = Robolectric.buildActivity(DashboardActivity.class, nextLinkStarted(Robolectric.buildActivity(LoginRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(home))).setup().get())).setup();
        // The test waits for at least four environment fetches beyond the baseline, which the
        // assertion below then requires.
        while (portal.requests("GET environment") < fetched + 4 && System.currentTimeMillis() < deadline + 10_000) {
            idle();
            Thread.sleep(20);
        }
        // closed, so none of its loads is left to finish after the stub shuts down
        current.pause().stop().destroy();
        assertTrue(portal.requests("GET environment") >= fetched + 4);

        // A link to the documents page of the profile that is not current.
        String link = "https://alpha-portal.example/client-portal?page=documents&client_id=" + PortalStubServer.hashedId(other);
        Intent opened = nextLinkStarted(Robolectric.buildActivity(LoginRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get());
        // The dashboard opened for this link is the one expected to offer the switch.
        DashboardActivity linked = Robolectric.buildActivity(DashboardActivity.class, opened).setup().get();
        AlertDialog dialog = null;
        // The test scans every shown dialog, up to 20 s past the first deadline, for a showing
        // AlertDialog that offers Switch profile.
        while (dialog == null && System.currentTimeMillis() < deadline + 20_000) {
            idle();
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing() && ScreenText.ofDialog(shown).contains("Switch profile")) {
                    dialog = (AlertDialog) shown;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(dialog);
        // Accepting the switch should restart the dashboard with the same link.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent again = nextLinkStarted(linked);
        assertEquals(DashboardActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(link, again.getDataString());
        // settings is the same repository read earlier, and the switch has now made the other
        // profile current.
        assertEquals(other, settings.getCurrentClientId());
        portal.shutdown();
    }

    @Test
    public void aRefusedLoadOffersToRetryAndRetryLoads() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        // The refusal is set after sign-in but before the agreement is accepted, so the
        // dashboard's load after the agreement is refused.
        portal.refuse("GET environment", "Down for maintenance");
        acceptAgreement(dashboard);
        AlertDialog dialog = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (dialog == null && System.currentTimeMillis() < deadline) {
            idle();
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                // The dialog is recognised by its Retry text.
                if (shown instanceof AlertDialog && shown.isShowing() && ScreenText.ofDialog(shown).contains("Retry")) {
                    dialog = (AlertDialog) shown;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(dialog);
        assertTrue(ScreenText.ofDialog(dialog).contains("Something went wrong"));
        TextView practice = dashboard.findViewById(R.id.tvTherapyName);
        // The failed load left the practice name empty.
        assertEquals("", practice.getText().toString());

        // Passing null lifts the refusal, so the retry below can succeed.
        portal.refuse("GET environment", null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until the retried load fills in the practice name.
        while (practice.getText().length() == 0 && System.currentTimeMillis() < deadline + 10_000) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("Green Valley Therapy", practice.getText().toString());
        portal.shutdown();
    }
}
