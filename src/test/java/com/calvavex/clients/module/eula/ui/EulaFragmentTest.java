/*
 * Tests the licence agreement gate. After sign-in the dashboard opens on the agreement, and submit
 * is enabled only once the box is ticked. Submitting records acceptance both on the portal and in
 * the local auth record before the home shows. Acceptance is per client profile: a second profile
 * under the same email at another practice is asked on its own. Backing out of the agreement and
 * confirming signs out to the login screen. acceptAgreement is shared with the document tests,
 * which call it right after sign-in.
 */
package com.calvavex.clients.module.eula.ui;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.MonarchApplication;
import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.billing.BillingScreens;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The licence agreement the dashboard shows after sign-in, until the client accepts it. */
@RunWith(RobolectricTestRunner.class)
public class EulaFragmentTest {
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
    public void theDashboardAsksForTheAgreementAndSubmittingAcceptsIt() throws Exception {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        // A client who has not accepted lands on the agreement, not the home.
        assertEquals(R.id.navEula, nav.getCurrentDestination().getId());

        // Submit starts disabled until the box is ticked.
        assertFalse(dashboard.findViewById(R.id.submitButton).isEnabled());
        acceptAgreement(dashboard);
        assertEquals(R.id.navDashboard, nav.getCurrentDestination().getId());
        assertTrue(portal.eulaAccepted(clientId));
        // The acceptance is also stored in the client's local auth record.
        assertTrue(dashboard.getViewModel().getAuthRecordRepository$clients().findById(clientId).getEulaAgreementAccepted());
    }

    /** Ticks the agreement's box and submits it; waits until the dashboard shows again. */
    public static void acceptAgreement(DashboardActivity dashboard) throws InterruptedException {
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        // Ticking the box enables submit, which is asserted before clicking it.
        dashboard.findViewById(R.id.agreementCheckBox).performClick();
        idle();
        assertTrue(dashboard.findViewById(R.id.submitButton).isEnabled());
        dashboard.findViewById(R.id.submitButton).performClick();
        // Its own ten-second deadline; like waitFor, the loop ends without failing. It needs both
        // the dashboard destination and stored environments that contain "\"practice\"", and
        // String.valueOf guards against a null preference.
        long deadline = System.currentTimeMillis() + 10_000;
        // The home's rows read the practice's settings (cancelling, telehealth) once they have synced
        while ((nav.getCurrentDestination().getId() != R.id.navDashboard || !String.valueOf(dashboard
                .getSharedPreferences(MonarchApplication.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString("current_environments", "")).contains("\"practice\"")) && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theProfileAtAnotherPracticeAsksForTheAgreementToo() throws Exception {
        // A second profile under the same email at another practice. Sign-in lands on it first, as
        // the acceptance check on its id shows.
        int janet = portal.addClient("jane@example.com", "Janet Doe", "Blue River Counseling");
        DashboardActivity blue = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(blue);
        assertTrue(portal.eulaAccepted(janet));

        // Waits for the profile picker text.
        BillingScreens.waitFor(blue, "Select a profile");
        ScreenText.click(blue, "Jane Doe");
        idle();
        ScreenText.click(blue, "View profile");
        // Robolectric does not launch started activities, so the dashboard for the other profile
        // is built from the intent the first one started.
        DashboardActivity green = Robolectric.buildActivity(DashboardActivity.class, nextStarted(blue)).setup().get();
        idle();
        assertEquals(R.id.navEula, Navigation.findNavController(green, R.id.nav_host_fragment_content_main_drawer).getCurrentDestination().getId());
        // Accepting for one profile left the other one unaccepted.
        assertFalse(portal.eulaAccepted(clientId));
    }

    @Test
    public void skippingTheAgreementSignsOut() {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        // Backing out of the agreement asks for confirmation in a dialog.
        dashboard.onBackPressed();
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms signing out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        // The current client id is reset to 0 after signing out.
        assertEquals(0, dashboard.getViewModel().getSettings().getCurrentClientId());
        assertFalse(portal.eulaAccepted(clientId));
    }
}
