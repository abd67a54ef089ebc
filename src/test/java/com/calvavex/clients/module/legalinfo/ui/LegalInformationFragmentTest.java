/*
 * Checks the drawer's legal information screen and the documents it links to. The test signs the
 * stub's client in to the dashboard and accepts the agreement. It taps the legal item, then
 * confirms through the drawer's NavController that navigation reached that destination and shows
 * all three document titles. Tapping the privacy policy must then start the in-app browser, with
 * the policy's URL in its navigation arguments.
 */
package com.calvavex.clients.module.legalinfo.ui;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragmentTest.tapDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserActivity;
import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserActivityArgs;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.portal.PortalStubServer;

/** The drawer's legal information and the documents it opens. */
@RunWith(RobolectricTestRunner.class)
public class LegalInformationFragmentTest {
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
    public void theDrawerOpensTheLegalDocuments() throws Exception {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        // The controller belongs to the drawer's nav host; it is kept to read the current
        // destination once the drawer item has been tapped.
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);

        tapDrawerItem(dashboard, R.id.itemLegalInfo);
        // Runs the main looper's pending work so that the navigation started by the tap has
        // completed before the destination is read.
        idle();
        assertEquals(R.id.navLegalInfo, nav.getCurrentDestination().getId());
        // List.contains matches whole elements, so each title must appear as one complete text on
        // screen, not as part of a longer string.
        List<String> screen = ScreenText.of(dashboard);
        assertTrue(screen.toString(), screen.contains("End User License Agreement"));
        assertTrue(screen.toString(), screen.contains("Privacy Policy"));
        assertTrue(screen.toString(), screen.contains("Terms of Service"));

        // isShown is true only when the view and every ancestor are visible, so the item is
        // reachable on screen and not merely present in the layout.
        assertTrue(dashboard.findViewById(R.id.itemPrivacyPolicy).isShown());
        dashboard.findViewById(R.id.itemPrivacyPolicy).performClick();
        Intent started = nextStarted(dashboard);
        assertEquals(InAppBrowserActivity.class.getName(), started.getComponent().getClassName());
        // The privacy policy is on a different host from the help centre that
        // InAppBrowserActivityTest checks; only the URL carried in the extras is compared.
        assertEquals("https://www.clinic.example/c/privacy",
                InAppBrowserActivityArgs.fromBundle(started.getExtras()).getInAppBrowserArgs().getUrl());
    }
}
