/*
 * Tests sign-in with an emailed link, and provides the static helpers that the other screen tests
 * use to drive sign-in. Each test starts a portal stub holding one client. askForLink opens the
 * sign-in screen and points it at the stub through useServer's two dialogs, then requests a link.
 * The token the stub recorded is put into a link that opens a second LoginActivity through
 * ACTION_VIEW. nextStarted and idle step the main looper and collect started intents, and
 * signInToDashboard chains all of these into a dashboard that is ready to test.
 */
package com.calvavex.clients.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.confirmation.view.LoginConfirmationActivity;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.network.auth.AuthRecord;
import com.calvavex.clients.settings.IPreferenceRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.auth.fields.AuthRecordRepository;
import stubs.messaging.MessagingStubServer;
import stubs.portal.PortalStubServer;
import storage.realm.PreferenceDatabaseConfig;
import storage.realm.RealmManagerImpl;

/** Signing in with an emailed link, from the sign-in screen to the stored account. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    /**
     * The id addClient returned; compared with the current client id that sign-in stores.
     */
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
    public void theEmailedLinkSignsIn() {
        LoginActivity login = askForLink(portal.url(), "jane@example.com");
        // Requesting a link leads to the confirmation screen, which receives the address as the
        // "EMAIL" extra.
        Intent confirmation = nextStarted(login);
        assertEquals(LoginConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("jane@example.com", confirmation.getStringExtra("EMAIL"));

        // The stub records every token it sent for an address; one request must produce exactly
        // one token.
        List<String> tokens = portal.sentSignInTokens("jane@example.com");
        assertEquals(1, tokens.size());
        // The link's host is fixed and differs from the stub's URL; only the trailing token comes
        // from the stub.
        Uri link = Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/" + tokens.get(0));
        LoginActivity opened = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent dashboard = nextStarted(opened);
        assertEquals("com.calvavex.clients.module.dashboard.ui.DashboardActivity", dashboard.getComponent().getClassName());

        // The preference repository is read through the activity's view model, so it is the
        // instance the sign-in screen itself used.
        IPreferenceRepository preferences = opened.getViewModel().getPreferenceRepository().getValue();
        assertEquals(clientId, preferences.getCurrentClientId());
        // Wraps the realm-backed repository in the one from app.auth.fields, both built over the
        // same preferences, so the stored record can be looked up by client id.
        AuthRecord record = new AuthRecordRepository(new storage.realm.AuthRecordRepository(
                new RealmManagerImpl(new PreferenceDatabaseConfig(preferences))), preferences).findById(clientId);
        assertNotNull(record);
        assertEquals("Green Valley Therapy", record.getPracticeName());
        assertTrue(AuthRecordRepository.Companion.isSessionValid(record));
    }

    @Test
    public void anInvalidAddressAsksForNoLink() {
        LoginActivity login = askForLink(portal.url(), "jane@");
        // Runs the main looper so that the validation message has been rendered before the screen
        // is read.
        idle();
        assertTrue(ScreenText.of(login).contains("Enter a valid email address"));
        // No token was recorded for the invalid address, so no link was requested.
        assertEquals(0, portal.sentSignInTokens("jane@").size());
    }

    @Test
    public void withNoConnectionNoLinkIsSentAndASnackbarSaysSo() throws Exception {
        // Keeps the URL of a server that is then stopped, so every request to it fails to connect.
        String unreachable = portal.url();
        portal.shutdown();
        LoginActivity login = askForLink(unreachable, "jane@example.com");
        // Polls for up to ten seconds, idling every 20 ms, because the message appears only after
        // the connection attempt has failed.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!ScreenText.of(login).contains("No internet connection") && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(ScreenText.of(login).toString(), ScreenText.of(login).contains("No internet connection"));
        // Gives tearDown a newly started server to shut down, instead of the one this test already
        // stopped.
        portal = PortalStubServer.start();
    }

    @Test
    public void aRefusedLinkShowsItHasExpired() {
        // This first screen exists only to switch the server; the link is opened in a second
        // activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        useServer(login, portal.url());
        // "unknown" is not among the tokens the stub sent, so the exchange is refused.
        Uri link = Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/unknown");
        LoginActivity opened = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        long deadline = System.currentTimeMillis() + 10_000;
        AlertDialog shown = null;
        // Polls for up to ten seconds until the latest dialog is an AlertDialog that is showing.
        while (shown == null && System.currentTimeMillis() < deadline) {
            idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                shown = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(shown);
        assertTrue(ScreenText.ofDialog(shown).toString(), ScreenText.ofDialog(shown).contains("Sign-in link expired"));
        // Zero shows that no client was stored as signed in.
        assertEquals(0, opened.getViewModel().getPreferenceRepository().getValue().getCurrentClientId());
    }

    /** The link's screen rebuilt, as on turning the device, doesn't hand the used link in again. */
    @Test
    public void aRebuiltLinkScreenSignsInOnce() throws Exception {
        // Requests a link and waits for the confirmation screen; that intent itself is discarded.
        nextStarted(askForLink(portal.url(), "jane@example.com"));
        Uri link = Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/"
                + portal.sentSignInTokens("jane@example.com").get(0));
        ActivityController<LoginActivity> opened = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        // Waiting for the dashboard intent ensures that the first token exchange has finished
        // before the screen is rebuilt.
        nextStarted(opened.get());

        // recreate destroys the activity and builds it again with the same intent, as a
        // configuration change does.
        opened.recreate();
        long deadline = System.currentTimeMillis() + 2_000;
        // Leaves early only if a second token POST arrives. Otherwise it runs the full two seconds
        // with the count still 1, and the assertion below passes.
        while (portal.requests("POST sessions/cfa-token") == 1 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, portal.requests("POST sessions/cfa-token"));
    }

    /** Signs [email] in through the portal stub's e-mailed link; returns the dashboard that opens. */
    public static DashboardActivity signInToDashboard(PortalStubServer portal, String email) {
        // A null messaging stub makes the messaging endpoint the portal URL too.
        return signInToDashboard(portal, null, email);
    }

    /** As above, with the app's messaging endpoint at the messaging stub when one is given. */
    public static DashboardActivity signInToDashboard(PortalStubServer portal, MessagingStubServer messaging, String email) {
        nextStarted(askForLink(portal.url(), messaging == null ? portal.url() : messaging.url(), email));
        List<String> tokens = portal.sentSignInTokens(email);
        // Uses the newest token, so that when the same address has asked before, the latest link
        // is the one opened.
        Uri link = Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/" + tokens.get(tokens.size() - 1));
        LoginActivity opened = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // The dashboard is built from the intent that the link screen started, then idled once so
        // its startup work runs before it is returned.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(opened)).setup().get();
        idle();
        return dashboard;
    }

    /** Opens the sign-in screen on the server at [url] and asks for a link for [email]. */
    public static LoginActivity askForLink(String url, String email) {
        // Both endpoints point to the same server.
        return askForLink(url, url, email);
    }

    /** As above, with the messaging endpoint at [messagingUrl]. */
    public static LoginActivity askForLink(String url, String messagingUrl, String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        useServer(login, url, messagingUrl);
        // The screen's state may still be loading on a busy machine, when a tap does nothing: tap
        // again until the e-mail input shows, ten seconds at most.
        long deadline = System.currentTimeMillis() + 10_000;
        // Runs at least once. It stops when a text equal to "Email" is on screen or when ten
        // seconds have passed.
        do {
            // Clicks only when the button's text is present, so a screen that has not drawn yet is
            // not clicked.
            if (ScreenText.of(login).contains("Sign in with email")) ScreenText.click(login, "Sign in with email");
            idle();
            android.os.SystemClock.sleep(20);
            idle();
        } while (!ScreenText.of(login).contains("Email") && System.currentTimeMillis() < deadline);
        // Types into the field labelled "Email" after the loop has shown it.
        ScreenText.type(login, "Email", email);
        idle();
        ScreenText.click(login, "Send link");
        return login;
    }

    /** Points the app at [url] through the sign-in screen's server switch. */
    static void useServer(Activity login, String url) {
        // Both endpoints point to the same server.
        useServer(login, url, url);
    }

    /** Points the app's API at [url] and its messaging API at [messagingUrl]. */
    static void useServer(Activity login, String url, String messagingUrl) {
        // Each step idles the looper so that the next dialog exists before getLatestDialog reads
        // it. The neutral button of the first dialog opens a second, manual-entry dialog, whose
        // two inputs are filled in and then confirmed with its positive button.
        ScreenText.click(login, "Switch server");
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog manual = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.apiInput)).setText(url);
        ((EditText) manual.findViewById(R.id.messagingApiInput)).setText(messagingUrl);
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void idle() {
        // Runs every task that is already due on the paused main looper, without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, up to ten seconds, for the activity to start another (not counting permission requests). */
    public static Intent nextStarted(Activity activity) {
        // Polls every 20 ms against a ten-second wall-clock deadline, idling before each check.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // the dashboard asks for the notification permission on its own schedule
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) return next;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turned into an AssertionError because this method declares no checked
                // exceptions.
                throw new AssertionError(e);
            }
        }
        // The failure message lists the screen's text so that a stalled screen can be read from
        // the report.
        throw new AssertionError("Nothing started; the screen shows " + ScreenText.of(activity));
    }
}
