package com.calvavex.clients.module.login;

import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.useServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.ListView;

import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import login.LogInSource;
import stubs.google.GoogleSignInStandInActivity;
import stubs.portal.PortalStubServer;

/** Signing in with a Google account on the device. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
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
    public void thePickedAccountSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Adds one account of type "com.google", so the picker has exactly one entry to list.
        shadowOf(AccountManager.get(login)).addAccount(new Account("jane@example.com", "com.google"));
        useServer(login, portal.url());

        ScreenText.click(login, "Sign in with Google");
        Intent picker = nextStarted(login);
        assertEquals(GoogleSignInStandInActivity.class.getName(), picker.getComponent().getClassName());
        GoogleSignInStandInActivity standIn = Robolectric.buildActivity(GoogleSignInStandInActivity.class, picker).setup().get();
        // The picker's list is taken as the first child of the content view.
        ListView list = (ListView) ((android.view.ViewGroup) standIn.findViewById(android.R.id.content)).getChildAt(0);
        // Position 0 is the only account that was added.
        shadowOf(list).performItemClick(0);
        shadowOf(login).receiveResult(picker, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());

        Intent dashboard = nextStarted(login);
        assertEquals("com.calvavex.clients.module.dashboard.ui.DashboardActivity", dashboard.getComponent().getClassName());
        // the sign-in source is stored just after the dashboard is asked for
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds. Unlike the other waits, this loop only sleeps and never
        // idles the main looper.
        while (login.getViewModel().getPreferenceRepository().getValue().getLogInSource() != LogInSource.GOOGLE
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(LogInSource.GOOGLE, login.getViewModel().getPreferenceRepository().getValue().getLogInSource());
    }
}
