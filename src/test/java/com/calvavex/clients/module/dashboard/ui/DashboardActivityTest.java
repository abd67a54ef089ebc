package com.calvavex.clients.module.dashboard.ui;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    @Test
    public void signingOutFromTheDrawerOpensSignIn() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");

        dashboard.findViewById(R.id.logoutButton).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        assertEquals(0, dashboard.getViewModel().getSettings().getCurrentClientId());
        portal.shutdown();
    }
}
