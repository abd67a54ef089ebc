/*
 * Checks that the dashboard drawer's help item opens the in-app browser on the help centre. A
 * portal stub with one client is started before the test and shut down after it. The test signs
 * that client in through the shared sign-in helpers and accepts the agreement, then taps the
 * drawer item. It checks the intent the dashboard started, and then the browser activity built
 * from that same intent.
 */
package com.calvavex.clients.module.inappbrowser.ui;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragmentTest.tapDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.portal.PortalStubServer;

/** The help centre, as the dashboard's drawer opens it in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {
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

    @Test
    public void theDrawersHelpItemShowsTheHelpCentre() throws Exception {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);

        tapDrawerItem(dashboard, R.id.itemHelp);
        // nextStarted polls for up to ten seconds and skips permission-request intents, so the
        // help intent is found even if a notification permission request was queued first.
        Intent started = nextStarted(dashboard);
        assertEquals(InAppBrowserActivity.class.getName(), started.getComponent().getClassName());
        String url = "https://help.portal.example/hc/en-us";
        // Reading the URL back through InAppBrowserActivityArgs.fromBundle checks that it was
        // packed into the extras in the shape the browser unpacks it.
        assertEquals(url, InAppBrowserActivityArgs.fromBundle(started.getExtras()).getInAppBrowserArgs().getUrl());

        // The browser is built from the very intent the dashboard started, so whatever it loads
        // comes from those extras and not from setup done here.
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, started).setup().get();
        assertTrue(ScreenText.of(browser).toString(), ScreenText.of(browser).contains("Help center"));
        // The WebView shadow records each loadUrl call, so this proves the page was actually asked
        // to load, not only passed as an argument.
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
