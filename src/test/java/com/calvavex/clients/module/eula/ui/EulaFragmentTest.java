package com.calvavex.clients.module.eula.ui;

import static com.calvavex.clients.module.login.EmailSignInTest.askForLink;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.login.LoginActivity;
import com.calvavex.clients.settings.IPreferenceRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.fields.AuthRecordRepository;
import storage.realm.PreferenceDatabaseConfig;
import storage.realm.RealmManagerImpl;
import stubs.portal.PortalStubServer;

/** The licence agreement the dashboard shows after sign-in, until the client accepts it. */
@RunWith(RobolectricTestRunner.class)
public class EulaFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    @Test
    public void theDashboardAsksForTheAgreementAndSubmittingAcceptsIt() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        nextStarted(askForLink(portal.url(), "jane@example.com"));
        Uri link = Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/"
                + portal.sentSignInTokens("jane@example.com").get(0));
        LoginActivity signedIn = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent dashboardIntent = nextStarted(signedIn);
        assertEquals(DashboardActivity.class.getName(), dashboardIntent.getComponent().getClassName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
        idle();
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        assertEquals(R.id.navEula, nav.getCurrentDestination().getId());

        assertFalse(dashboard.findViewById(R.id.submitButton).isEnabled());
        dashboard.findViewById(R.id.agreementCheckBox).performClick();
        idle();
        assertTrue(dashboard.findViewById(R.id.submitButton).isEnabled());
        dashboard.findViewById(R.id.submitButton).performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        while (nav.getCurrentDestination().getId() != R.id.navDashboard && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(R.id.navDashboard, nav.getCurrentDestination().getId());
        assertTrue(portal.eulaAccepted(clientId));
        IPreferenceRepository preferences = signedIn.getViewModel().getPreferenceRepository().getValue();
        assertTrue(new AuthRecordRepository(new storage.realm.AuthRecordRepository(
                new RealmManagerImpl(new PreferenceDatabaseConfig(preferences))), preferences).findById(clientId).getEulaAgreementAccepted());
        portal.shutdown();
    }
}
