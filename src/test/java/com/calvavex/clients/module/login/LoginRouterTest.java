/*
 * Checks where LoginRouterActivity sends a link it is opened with. The open helper builds the
 * router from an ACTION_VIEW intent and returns the first activity it starts. signedIn writes a
 * client session straight into preferences instead of signing in. One set of cases covers no
 * session: the router goes to sign-in and forwards the link. With a session, a dashboard link goes
 * to the dashboard and a sign-in link asks for confirmation first. The last test pairs a real
 * sign-in with a second link for the same account and waits for the dashboard to show the practice
 * name.
 */
package com.calvavex.clients.module.login;

import static com.calvavex.clients.module.login.EmailSignInTest.askForLink;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.settings.ClientAccess;
import com.calvavex.clients.settings.Environment;
import com.calvavex.clients.settings.PreferenceRepository;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.portal.PortalStubServer;

/** Opening the app from a link on a client portal host. */
@RunWith(RobolectricTestRunner.class)
public class LoginRouterTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    private static Intent open(String link) {
        LoginRouterActivity router = Robolectric.buildActivity(LoginRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Returns the first non-permission intent that the router starts within ten seconds.
        return nextStarted(router);
    }

    /** The client's session, as the dashboard's last sync left it. */
    private static void signedIn() {
        // Writes to the same "preferences" file that the app's repository reads, with no network
        // call. The values passed here are exactly those that count as a signed-in client for
        // these tests.
        Context app = ApplicationProvider.getApplicationContext();
        new PreferenceRepository(app.getSharedPreferences("preferences", 0), new Gson()).setCurrentEnvironments(new Environment(null, null, null, new ClientAccess("1", true, null), false, false));
    }

    @Test
    public void aDashboardLinkOpensTheDashboardForASignedInClient() {
        signedIn();
        String link = "https://alpha-portal.example/client-portal?page=documents&client_id=abc";

        Intent next = open(link);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard receives the original link as its data, page and client_id included.
        assertEquals(link, next.getDataString());
    }

    @Test
    public void linksGoToSignInWithoutASignedInClient() {
        // A subdomain of a different portal host; it is still routed to sign-in.
        String signInLink = "https://team.beta-portal.example/client-portal-api/sign-in/token/abc";
        Intent next = open(signInLink);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // sign-in reads the token from the forwarded link
        assertEquals(signInLink, next.getDataString());

        // A dashboard link with no session also goes to sign-in.
        next = open("https://alpha-portal.example/client-portal?page=appointments");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // other hosts and unknown pages are not the portal's links
        next = open("https://elsewhere.example/client-portal-api/sign-in/token/abc");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignInLinkWhileSignedInAsksAndSignsInWithIt() {
        // A real token is requested before the session is written, so the link holds a token that
        // the stub will accept.
        nextStarted(askForLink(portal.url(), "jane@example.com"));
        signedIn();
        String link = "https://alpha-portal.example/client-portal-api/sign-in/token/"
                + portal.sentSignInTokens("jane@example.com").get(0);
        LoginRouterActivity router = Robolectric.buildActivity(LoginRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Runs the router's startup, which shows the dialog read below.
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog signs in with the link's token.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(DashboardActivity.class.getName(), nextStarted(router).getComponent().getClassName());
    }

    /** A second emailed link for the account already signed in signs it in again, to a dashboard that loads. */
    @Test
    public void aSecondLinkForTheSignedInAccountSignsItInAgain() throws Exception {
        // A full sign-in with the agreement accepted, then a second link requested for the same
        // address.
        acceptAgreement(signInToDashboard(portal, "jane@example.com"));
        nextStarted(askForLink(portal.url(), "jane@example.com"));
        // The newest token is the one from the second request.
        List<String> tokens = portal.sentSignInTokens("jane@example.com");
        LoginRouterActivity router = Robolectric.buildActivity(LoginRouterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/" + tokens.get(tokens.size() - 1)))).setup().get();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Builds the dashboard from the router's started intent, so the screen tested is the one
        // this sign-in opens.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(router)).setup().get();
        TextView practice = dashboard.findViewById(R.id.tvTherapyName);
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds until the practice name is filled in.
        while (practice.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("Green Valley Therapy", practice.getText().toString());
    }
}
