/*
 * Tests the PDF viewer reached from a stored-document request. Opening the request must write the
 * downloaded PDF into the activity's cache directory under the request title and leave the request
 * "completed" on the portal. Share must start a chooser around an ACTION_SEND of that file, and
 * back must return to the list. The second test holds back one download while the client leaves
 * and opens another document, then checks that the late answer did not replace the viewer's file
 * path. Each test gets its own stub portal and clears FileProvider's cached roots in setUp, so
 * share URIs point into the current test's cache directory.
 */
package com.calvavex.clients.module.documents.pdfviewer;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.forgetFileProviderRoots;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.openDocuments;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.waitFor;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.documents.pdfviewer.ui.DocumentPdfViewerFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.portal.PortalStubServer;

/** A document the practice shared, opened from the documents list in the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DocumentPdfViewerFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // Must run before anything builds a share URI, or FileProvider would keep a root from an
        // earlier test's cache directory.
        forgetFileProviderRoots();
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aSharedDocumentOpensAsItsPdfAndCanBeShared() throws Exception {
        int requestId = portal.addDocumentRequest(clientId, "documentRequestStoredDocuments", "Intake summary", "sent");
        DashboardActivity dashboard = openDocuments(portal);
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);

        ScreenText.click(dashboard, "Intake summary");
        // The platform's PDF renderer has no JVM build: PdfRendererShadow draws the pages blank.
        waitFor(() -> ScreenText.of(dashboard).contains("Share"));

        assertEquals(R.id.navDocumentPdfViewer, nav.getCurrentDestination().getId());
        assertTrue(ScreenText.of(dashboard).toString(), ScreenText.of(dashboard).contains("Intake summary"));
        // The cached file is named exactly as the request title, with no extension.
        File pdf = new File(dashboard.getCacheDir(), "Intake summary");
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched as text.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // Checks the PDF header and that the title is drawn with the PDF text-show operator Tj.
        assertTrue(content, content.startsWith("%PDF-") && content.contains("(Intake summary) Tj"));
        // Downloading the document moved its status from "sent" to "completed".
        assertEquals("completed", portal.documentRequestStatus(requestId));

        ScreenText.click(dashboard, "Share");
        idle();
        Intent chooser = nextStarted(dashboard);
        // The started intent is a chooser, and the actual send is wrapped in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The space in the file name is percent-encoded in the content URI, hence the "%20".
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("Intake%20summary"));

        dashboard.onBackPressed();
        idle();
        // Back from the viewer returns to the list it was opened from.
        assertEquals(R.id.navDocumentViewAll, nav.getCurrentDestination().getId());
    }

    @Test
    public void aDocumentLeftWhileLoadingDoesNotReplaceTheNextOneOpened() throws Exception {
        // Only this request's id is kept, as the portal's delay and request-count keys are built
        // from it.
        int slow = portal.addDocumentRequest(clientId, "documentRequestStoredDocuments", "Intake summary", "sent");
        portal.addDocumentRequest(clientId, "documentRequestStoredDocuments", "Treatment plan", "sent");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);
        waitFor(() -> homeRow(dashboard, "Treatment plan") != null);
        // Opens and leaves the second document once, so the later reopening follows an earlier
        // visit to the viewer.
        homeRow(dashboard, "Treatment plan").performClick();
        waitFor(() -> ScreenText.of(dashboard).contains("Share"));
        dashboard.onBackPressed();
        idle();

        // the first document is still loading when the client goes back and opens the second again
        portal.delay("GET document-requests/" + slow + ".pdf", 2_000);
        waitFor(() -> homeRow(dashboard, "Intake summary") != null);
        homeRow(dashboard, "Intake summary").performClick();
        // Waits until the portal has received exactly one request for the slow PDF, so the
        // download is in flight when the client goes back.
        waitFor(() -> portal.requests("GET document-requests/" + slow + ".pdf") == 1);
        // The time the held-back answer is due, two seconds from now.
        long answered = System.currentTimeMillis() + 2_000;
        dashboard.onBackPressed();
        idle();
        // The viewer was opened from the home, so back lands on the dashboard rather than the
        // list.
        assertEquals(R.id.navDashboard, nav.getCurrentDestination().getId());
        waitFor(() -> homeRow(dashboard, "Treatment plan") != null);
        homeRow(dashboard, "Treatment plan").performClick();
        waitFor(() -> ScreenText.of(dashboard).contains("Share"));
        // Keeps the main looper running for one more second past the due time, so a late first
        // download has had the chance to arrive and be applied.
        waitFor(() -> System.currentTimeMillis() > answered + 1_000);

        DocumentPdfViewerFragment viewer = (DocumentPdfViewerFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main_drawer).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(ScreenText.of(dashboard).contains("Treatment plan"));
        // If the late download had replaced the screen data, the path would name the "Intake
        // summary" file instead.
        assertEquals(new File(dashboard.getCacheDir(), "Treatment plan").getAbsolutePath(),
                viewer.pdfViewModel().getScreenData().getPdfFilePath());
    }

    /** The home's row of the document titled [title], laid out; null until shown. */
    private static View homeRow(DashboardActivity dashboard, String title) {
        // Unlike the home helpers in the other tests, this one does not scroll, so only rows
        // within the 1920-pixel layout are found.
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvDocumentTitle);
            // The null check skips rows that have no title view.
            if (row != null && title.contentEquals(row.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
