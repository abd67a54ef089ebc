package com.calvavex.clients.module.eula.ui;

import static com.calvavex.clients.module.login.EmailSignInTest.askForLink;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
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

/** Accepting the licence agreement, on a navigation host as the dashboard opens it. */
@RunWith(RobolectricTestRunner.class)
public class EulaFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    @Test
    public void submittingTheTickedAgreementAcceptsItAndLeaves() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        nextStarted(askForLink(portal.url(), "jane@example.com"));
        Uri link = Uri.parse("https://alpha-portal.example/client-portal-api/sign-in/token/"
                + portal.sentSignInTokens("jane@example.com").get(0));
        LoginActivity signedIn = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        nextStarted(signedIn);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment navHost = new NavHostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, navHost).commitNow();
        NavController nav = navHost.getNavController();
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        FragmentNavigator fragments = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class);
        FragmentNavigator.Destination start = new FragmentNavigator.Destination(fragments);
        start.setId(1);
        start.setClassName(Fragment.class.getName());
        FragmentNavigator.Destination eula = new FragmentNavigator.Destination(fragments);
        eula.setId(2);
        eula.setClassName(EulaFragment.class.getName());
        graph.addDestination(start);
        graph.addDestination(eula);
        graph.setStartDestination(1);
        nav.setGraph(graph);
        nav.navigate(2);
        idle();

        assertFalse(host.findViewById(R.id.submitButton).isEnabled());
        host.findViewById(R.id.agreementCheckBox).performClick();
        idle();
        assertTrue(host.findViewById(R.id.submitButton).isEnabled());
        host.findViewById(R.id.submitButton).performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        while (nav.getCurrentDestination().getId() != 1 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, nav.getCurrentDestination().getId());
        assertTrue(portal.eulaAccepted(clientId));
        IPreferenceRepository preferences = signedIn.getViewModel().getPreferenceRepository().getValue();
        assertTrue(new AuthRecordRepository(new storage.realm.AuthRecordRepository(
                new RealmManagerImpl(new PreferenceDatabaseConfig(preferences))), preferences).findById(clientId).getEulaAgreementAccepted());
        portal.shutdown();
    }
}
