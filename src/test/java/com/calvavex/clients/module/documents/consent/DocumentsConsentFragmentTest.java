/*
 * Exercises a consent document request opened from the documents list, using a tall screen
 * configuration. setUp seeds one consent request with status "sent", opens the documents list,
 * taps the request, and waits until its submit button exists. Each test then either ticks the
 * agreement box and submits, which should complete the request and return to the list, or submits
 * unticked, which should show a dialog and send nothing.
 */
package com.calvavex.clients.module.documents.consent;

import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.openDocuments;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.waitFor;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** A consent document the client is asked to give, opened from the documents list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DocumentsConsentFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    /**
     * Id used to read the request's status from the stub.
     */
    private int requestId;
    private DashboardActivity dashboard;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // The request starts as "sent", and giving consent should make it "completed".
        requestId = portal.addDocumentRequest(clientId, "documentRequestConsentDocuments", "Consent for treatment", "sent");
        dashboard = openDocuments(portal);
        nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        ScreenText.click(dashboard, "Consent for treatment");
        // The consent screen is ready once its submit button is in the view tree.
        waitFor(() -> dashboard.findViewById(R.id.bSubmit) != null);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aConsentIsGivenByTickingTheBoxAndSubmitting() throws Exception {
        // The WebView's last loaded URL is a data URL, and the text after its first comma is
        // Base64, decoded here as UTF-8 to read the page text.
        String page = shadowOf((WebView) dashboard.findViewById(R.id.webView)).getLastLoadedUrl();
        String text = new String(Base64.decode(page.substring(page.indexOf(',') + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("I have read Consent for treatment and give my consent."));

        // The agreement box is ticked before submit, which the other test shows is required.
        dashboard.findViewById(R.id.cbAgreement).performClick();
        dashboard.findViewById(R.id.bSubmit).performClick();
        waitFor(() -> "completed".equals(portal.documentRequestStatus(requestId)));
        assertEquals("completed", portal.documentRequestStatus(requestId));

        // A moment later the client is back on the list.
        waitFor(() -> {
            // Each check advances the main looper by 500 ms so that the delayed return to the list
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return nav.getCurrentDestination().getId() == R.id.navDocumentViewAll;
        });
        assertEquals(R.id.navDocumentViewAll, nav.getCurrentDestination().getId());
    }

    @Test
    public void submittingWithoutTickingTheBoxSendsNothing() throws Exception {
        View submit = dashboard.findViewById(R.id.bSubmit);
        // The box is left unticked.
        submit.performClick();
        idle();

        // The dialog states what is missing.
        assertTrue(ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Tick the box to give your consent before you submit."));
        // A short pause and idle give any request a chance to reach the stub, so an unchanged
        // status is meaningful.
        Thread.sleep(200);
        idle();
        assertEquals("sent", portal.documentRequestStatus(requestId));
        // The client stays on the consent screen.
        assertEquals(R.id.navDocumentConsent, nav.getCurrentDestination().getId());
    }
}
