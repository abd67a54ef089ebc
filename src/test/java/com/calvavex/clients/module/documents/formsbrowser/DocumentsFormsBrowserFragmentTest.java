package com.calvavex.clients.module.documents.formsbrowser;

import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.openDocuments;
import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.shown;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.portal.PortalStubServer;

/** A document request the client fills in on the web, opened from the documents list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DocumentsFormsBrowserFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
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
    public void aQuestionnaireIsFilledInOnItsWebPage() throws Exception {
        int requestId = portal.addDocumentRequest(clientId, "documentRequestQuestionnaires", "Intake questionnaire", "sent");
        DashboardActivity dashboard = openDocuments(portal);
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);

        ScreenText.click(dashboard, "Intake questionnaire");
        waitFor(() -> dashboard.findViewById(R.id.webView) != null);
        assertEquals(R.id.navDocumentFormsBrowser, nav.getCurrentDestination().getId());
        Fragment browser = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main_drawer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Toolbar toolbar = browser.requireView().findViewById(R.id.toolbar);
        assertEquals("Intake questionnaire", toolbar.getTitle().toString());

        // The page the portal signed for the request; Robolectric's WebView has no engine, so the
        // page's form is sent here as the page sends it.
        String url = shadowOf((WebView) browser.requireView().findViewById(R.id.webView)).getLastLoadedUrl();
        OkHttpClient http = new OkHttpClient();
        try (Response page = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(url, page.body().string().contains("<textarea name=\"answers\">"));
        }
        assertEquals("sent", portal.documentRequestStatus(requestId));
        Request submit = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("answers", "Trouble sleeping").build()).build();
        try (Response sent = http.newCall(submit).execute()) {
            assertEquals(200, sent.code());
        }
        assertEquals("completed", portal.documentRequestStatus(requestId));
        assertEquals("Trouble sleeping", portal.formAnswers(requestId));

        // Back on the list, the request is among the completed ones.
        toolbar.getChildAt(0).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.navDocumentViewAll
                && shown(dashboard).indexOf("Completed") < shown(dashboard).indexOf("Intake questionnaire"));
        List<String> screen = shown(dashboard);
        assertTrue(screen.toString(), screen.indexOf("Completed") < screen.indexOf("Intake questionnaire"));
    }

    @Test
    public void aFormRequestOnTheHomeOpensItsPage() throws Exception {
        portal.addDocumentRequest(clientId, "documentRequestQuestionnaires", "Intake questionnaire", "sent");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        waitFor(() -> homeRow(dashboard, "Intake questionnaire") != null);

        homeRow(dashboard, "Intake questionnaire").performClick();
        waitFor(() -> dashboard.findViewById(R.id.webView) != null);
        String url = shadowOf((WebView) dashboard.findViewById(R.id.webView)).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(url, page.body().string().contains("<textarea name=\"answers\">"));
        }
    }

    /** The home's document row titled [title], scrolled into view; null until shown. */
    private static View homeRow(DashboardActivity dashboard, String title) {
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return null;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.tvDocumentTitle);
            if (text instanceof TextView && title.contentEquals(((TextView) text).getText())) return list.getChildAt(i);
        }
        return null;
    }
}
