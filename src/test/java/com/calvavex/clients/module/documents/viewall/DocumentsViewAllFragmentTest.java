/*
 * Tests the documents list and holds the helpers the other document and agreement tests import.
 * openDocuments signs in, accepts the agreement and taps "View all" beside the dashboard's
 * documents to reach the list. shown, layOut and waitFor give the text of the laid-out screen and
 * a polling loop over the main looper, and forgetFileProviderRoots clears FileProvider's static
 * root cache. The tests check that requests and uploads sit under Incomplete, Completed and
 * Uploads headers in that order. They also check that an upload that is not a PDF is copied to the
 * cache directory and handed to another app with ACTION_VIEW and the MIME type of its extension.
 */
package com.calvavex.clients.module.documents.viewall;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.core.content.FileProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.portal.PortalStubServer;

/** The client's documents: what the practice asked for and what the client uploaded, which opens in another app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DocumentsViewAllFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        forgetFileProviderRoots();
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void theDashboardsDocumentsOpenTheListBySection() throws Exception {
        // A "sent" request is expected under Incomplete and a "completed" one under Completed.
        portal.addDocumentRequest(clientId, "documentRequestStoredDocuments", "Intake summary", "sent");
        portal.addDocumentRequest(clientId, "documentRequestConsentDocuments", "Consent for treatment", "completed");

        DashboardActivity dashboard = openDocuments(portal);

        List<String> screen = shown(dashboard);
        // indexOf gives -1 for a missing text, which the 0 <= check below rules out for the first
        // header.
        int incomplete = screen.indexOf("Incomplete");
        int completed = screen.indexOf("Completed");
        int uploads = screen.indexOf("Uploads");
        // The four comparisons chain the order Incomplete, Intake summary, Completed, Consent for
        // treatment, Uploads.
        assertTrue(screen.toString(), 0 <= incomplete && incomplete < screen.indexOf("Intake summary"));
        assertTrue(screen.toString(), screen.indexOf("Intake summary") < completed);
        assertTrue(screen.toString(), completed < screen.indexOf("Consent for treatment"));
        assertTrue(screen.toString(), screen.indexOf("Consent for treatment") < uploads);
        // No upload was added, so the Uploads section shows its empty text together with the
        // upload action.
        assertTrue(screen.toString(), screen.contains("No uploaded documents"));
        assertTrue(screen.toString(), screen.contains("Upload new document"));
    }

    @Test
    public void anUploadThatIsNoPdfOpensInAnotherApp() throws Exception {
        // The upload is stored with its extension, and the list shows it without one, so the test
        // clicks "Expenses".
        portal.addUploadedDocument(clientId, "Expenses.csv", "date,amount\n2026-12-01,40.00\n".getBytes(StandardCharsets.UTF_8));
        DashboardActivity dashboard = openDocuments(portal);

        ScreenText.click(dashboard, "Expenses");
        Intent view = nextStarted(dashboard);

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Compares against the platform's MimeTypeMap entry for "csv" rather than a fixed string.
        assertEquals(MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv"), view.getType());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("/Expenses.csv"));
        File file = new File(dashboard.getCacheDir(), "Expenses.csv");
        // The bytes handed to the other app must match the uploaded content exactly.
        assertEquals("date,amount\n2026-12-01,40.00\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Signs in, accepts the agreement and taps "View all" beside the dashboard's documents; the
     * documents screen once its list is loaded.
     */
    public static DashboardActivity openDocuments(PortalStubServer portal) throws InterruptedException {
        // The email matches the client every setUp here registers.
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);
        waitFor(() -> documentsViewAll(dashboard) != null);
        documentsViewAll(dashboard).performClick();
        // Lets the navigation run before the destination is checked.
        idle();
        assertEquals(R.id.navDocumentViewAll, nav.getCurrentDestination().getId());
        // "Uploads" is the last section header, so its presence is taken as the list having
        // loaded.
        waitFor(() -> shown(dashboard).contains("Uploads"));
        return dashboard;
    }

    /** The dashboard's "View all" beside its Documents header, scrolled into view; null until shown. */
    private static View documentsViewAll(DashboardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return null;
        // Scrolls to the end so the Documents header row is bound, then lays the list out at a
        // fixed 1080 by 1920 pixels, since Robolectric runs no layout pass on its own.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Finds the header row titled "Documents" and returns its viewAll child, which may
            // itself be null.
            View title = list.getChildAt(i).findViewById(R.id.title);
            if (title instanceof TextView && "Documents".contentEquals(((TextView) title).getText())) {
                return list.getChildAt(i).findViewById(R.id.viewAll);
            }
        }
        return null;
    }

    /**
     * FileProvider keeps the roots it read in a static map, while Robolectric gives each test another
     * cache directory: forgets them, so that this test's files are shared from this test's cache.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // getDeclaredField throws if the private field is absent, which surfaces through the
        // declared exception.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** What the screen shows once laid out (Robolectric draws nothing, so the lazy list is laid out here). */
    public static List<String> shown(DashboardActivity dashboard) {
        // Idling after the layout lets work posted during it run before the text is read.
        layOut(dashboard.getWindow().getDecorView());
        idle();
        return ScreenText.of(dashboard);
    }

    private static void layOut(View view) {
        // Compose roots implement ViewRootForTest and lay themselves out. Other view groups are
        // searched recursively, and plain views are left alone.
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Returns silently at the deadline, so callers follow with an assertion of their own.
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before each idle, so one that already holds returns at once.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            // The pause gives threads other than the main one, such as network calls to the stub
            // portal, time to progress.
            Thread.sleep(20);
        }
    }
}
