/*
 * Tests a client with profiles at two practices under one email. firstPicked accepts the
 * agreement, checks that the profile chooser lists each practice ahead of its profile, picks a
 * name and follows on to the dashboard started next. openedDashboard accepts the agreement again
 * if that dashboard asks. The dashboard's text is read through shown, which measures and lays out
 * Compose roots before collecting it, and waitFor adds that text to a timeout error. loaded is
 * awaited before the drawer header is tapped, so a sync still running does not change the screen
 * mid-step.
 */
package com.calvavex.clients.module.profile;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import dashboard.DashboardActivityScreenData;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** A client with profiles at two practices (the dashboard first asks which to view) switches between them from the drawer and hides a practice. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSelectFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void theDrawersProfileHeaderSwitchesProfileAndHidesAPractice() throws Exception {
        portal.addClient("jane@example.com", "Janet Doe", "Blue River Counseling");
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity green = firstPicked(signInToDashboard(portal, "jane@example.com"), "Jane Doe");
        waitFor(green, () -> shown(green).contains("Green Valley Therapy"));

        // The profile header is tapped only after the dashboard's sync has finished.
        loaded(green);
        // Tapping the profile header lists the client's other profiles.
        green.findViewById(R.id.headerBinding).performClick();
        waitFor(green, () -> shown(green).contains("Janet Doe"));
        ScreenText.click(green, "Janet Doe");
        idle();
        // Picking a name only selects it. "View profile" then starts a new dashboard, which
        // openedDashboard builds.
        ScreenText.click(green, "View profile");
        DashboardActivity blue = openedDashboard(green);
        waitFor(blue, () -> shown(blue).contains("Blue River Counseling"));
        // The new dashboard shows only the chosen profile's practice.
        assertFalse(shown(blue).toString(), shown(blue).contains("Green Valley Therapy"));

        loaded(blue);
        blue.findViewById(R.id.headerBinding).performClick();
        waitFor(blue, () -> shown(blue).contains("Edit"));
        ScreenText.click(blue, "Edit");
        idle();
        Dialog practices = ShadowDialog.getLatestDialog();
        List<String> rows = ScreenText.ofDialog(practices);
        assertTrue(rows.toString(), rows.contains("Green Valley Therapy") && rows.contains("Blue River Counseling"));
        // The switch is found through the practice name on its own row, so this changes only Green
        // Valley Therapy's visibility.
        switchOf(practices.getWindow().getDecorView(), "Green Valley Therapy").performClick();
        // Done sends the change, and the wait below checks that the portal recorded the practice
        // as hidden.
        practices.findViewById(R.id.tvDone).performClick();
        waitFor(blue, () -> portal.isPracticeHidden("jane@example.com", "Green Valley Therapy"));
        // Jane Doe's profile leaves the list once its practice is hidden, while Janet Doe's stays.
        waitFor(blue, () -> !shown(blue).contains("Jane Doe"));
        assertFalse(portal.isPracticeHidden("jane@example.com", "Blue River Counseling"));
        assertTrue(shown(blue).toString(), shown(blue).contains("Janet Doe"));
    }

    @Test
    public void hidingTheCurrentProfilesPracticeMakesTheOtherProfileCurrent() throws Exception {
        int janet = portal.addClient("jane@example.com", "Janet Doe", "Blue River Counseling");
        int jane = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = firstPicked(signInToDashboard(portal, "jane@example.com"), "Jane Doe");
        waitFor(dashboard, () -> shown(dashboard).contains("Green Valley Therapy"));
        // Picking Jane Doe made her client id the current one in the settings.
        assertEquals(jane, dashboard.getViewModel().getSettings().getCurrentClientId());

        loaded(dashboard);
        dashboard.findViewById(R.id.headerBinding).performClick();
        waitFor(dashboard, () -> shown(dashboard).contains("Edit"));
        ScreenText.click(dashboard, "Edit");
        idle();
        Dialog practices = ShadowDialog.getLatestDialog();
        switchOf(practices.getWindow().getDecorView(), "Green Valley Therapy").performClick();
        practices.findViewById(R.id.tvDone).performClick();

        // Hiding the current profile's practice moves the current client to Janet, the other
        // profile.
        waitFor(dashboard, () -> dashboard.getViewModel().getSettings().getCurrentClientId() == janet);
        assertTrue(portal.isPracticeHidden("jane@example.com", "Green Valley Therapy"));
        // signing in again, the practice stays hidden
        assertEquals(janet, signInToDashboard(portal, "jane@example.com").getViewModel().getSettings().getCurrentClientId());
    }

    /** Signed in to profiles at several practices, the dashboard first asks which profile to view: it views [name]'s. */
    private static DashboardActivity firstPicked(DashboardActivity dashboard, String name) throws InterruptedException {
        acceptAgreement(dashboard);
        waitFor(dashboard, () -> shown(dashboard).contains("Select a profile"));
        List<String> screen = shown(dashboard);
        // The chooser must read Blue River Counseling, Janet Doe, Green Valley Therapy, then the
        // given name, so each practice comes just ahead of its profile.
        assertTrue(screen.toString(), screen.indexOf("Blue River Counseling") < screen.indexOf("Janet Doe")
                && screen.indexOf("Janet Doe") < screen.indexOf("Green Valley Therapy") && screen.indexOf("Green Valley Therapy") < screen.indexOf(name));
        ScreenText.click(dashboard, name);
        idle();
        ScreenText.click(dashboard, "View profile");
        return openedDashboard(dashboard);
    }

    /** The dashboard the app starts over on once a profile is viewed; its agreement accepted when it asks. */
    private static DashboardActivity openedDashboard(DashboardActivity from) throws InterruptedException {
        // nextStarted gives the intent that viewing the profile started, and the new dashboard is
        // built from it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(from)).setup().get();
        idle();
        // Waits until either the agreement checkbox exists or the screen shows any text, whichever
        // comes first.
        waitFor(dashboard, () -> dashboard.findViewById(R.id.agreementCheckBox) != null || !shown(dashboard).isEmpty());
        // The agreement is accepted only when the new dashboard asks for it.
        if (dashboard.findViewById(R.id.agreementCheckBox) != null) acceptAgreement(dashboard);
        return dashboard;
    }

    /** Waits until the dashboard has finished loading the profile (its last steps could leave a screen opened meanwhile). */
    private static void loaded(DashboardActivity dashboard) throws InterruptedException {
        waitFor(dashboard, () -> {
            // The view model's state is read as dashboard screen data. A null state counts as not
            // loaded yet.
            DashboardActivityScreenData state = (DashboardActivityScreenData) dashboard.getViewModel().currentState();
            return state != null && !state.getSynchronizationInProgress();
        });
    }

    /** The switch on the row naming the practice. */
    private static View switchOf(View view, String practice) {
        // Matches a swPracticeVisible view whose parent also holds a tvPracticeName with exactly
        // this text, tying each switch to its own row's name.
        if (view.getId() == R.id.swPracticeVisible && ((View) view.getParent()).findViewById(R.id.tvPracticeName) != null
                && practice.contentEquals(((android.widget.TextView) ((View) view.getParent()).findViewById(R.id.tvPracticeName)).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = switchOf(((ViewGroup) view).getChildAt(i), practice);
                // The first match in depth-first order wins. The result is null when no row names
                // the practice.
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(DashboardActivity dashboard, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // A timeout error carries the laid-out screen text, showing what was there instead.
        if (!condition.getAsBoolean()) throw new AssertionError("Not shown; the screen shows " + shown(dashboard));
    }

    /** What the screen shows once laid out (Robolectric draws nothing, so the lazy list is laid out here). */
    private static List<String> shown(DashboardActivity dashboard) {
        // Laying out first makes the lazy list compose its visible items, whose text ScreenText
        // then reads.
        layOut(dashboard.getWindow().getDecorView());
        idle();
        return ScreenText.of(dashboard);
    }

    private static void layOut(View view) {
        // A Compose root is measured and laid out, and nothing under it is searched. Other view
        // groups are searched for such roots.
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            // Only view groups recurse. Plain views are left as they are.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }
}
