/*
 * Checks that the dashboard offers an update when the app update manager reports a newer version,
 * and that doing so moves the next update check about two weeks out. The test runs under a
 * MonarchApplication subclass whose appUpdateManager returns Play Core's FakeAppUpdateManager with
 * version code 2 available. It then signs in against a fresh portal and accepts the agreement.
 * Next it polls the shown dialogs for the prompt and reads the next check date from the settings.
 */
package app.update;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.clients.MonarchApplication;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The dashboard's prompt to update the app when Google Play offers a newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUpdateCheckerTest.PlayWithAnUpdate.class)
public class AppUpdateCheckerTest {
    /**
     * Gives the test its own Realm files in a temporary working directory.
     */
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    /** The app with Google Play, which is not here, as Play's own testing stand-in with a newer version out. */
    public static class PlayWithAnUpdate extends MonarchApplication {
        /**
         * Overrides where the application gets its update manager, so the dashboard's check
         * receives the fake.
         */
        @Override
        public AppUpdateManager appUpdateManager() {
            FakeAppUpdateManager play = new FakeAppUpdateManager(this);
            // Marks version code 2 as available for update.
            play.setUpdateAvailable(2);
            return play;
        }
    }

    @Test
    public void anAvailableUpdateIsOfferedAndTheNextCheckPutOff() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);

        // The prompt can appear after the dashboard is set up, so each pass idles the main looper
        // and scans all shown dialogs for a showing AlertDialog with "Update available", until one
        // is found or ten seconds pass.
        AlertDialog prompt = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (prompt == null && System.currentTimeMillis() < deadline) {
            idle();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing() && ScreenText.ofDialog(shown).contains("Update available")) {
                    prompt = (AlertDialog) shown;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(prompt);
        // The prompt must also offer "Not now".
        assertTrue(ScreenText.ofDialog(prompt).toString(), ScreenText.ofDialog(prompt).contains("Not now"));
        long next = dashboard.getViewModel().getSettings().getNextUpdateCheckDate();
        // Adding an hour before the integer division absorbs the time that passed since the date
        // was set: 14 days minus 300 ms, plus one hour, divides down to 14, whereas without the
        // hour it would floor to 13.
        long days = (next - System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS) / DateUtils.DAY_IN_MILLIS;
        assertTrue("next check in " + days + " days", days == 14);
        portal.shutdown();
    }
}
