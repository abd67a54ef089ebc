/*
 * Drives the appointment-request wizard end to end under Robolectric against a stub portal, which
 * is started fresh in setUp and shut down in tearDown so no state crosses tests. Each test seeds
 * one client and one clinician working 09:00 to 17:00 on days 1 to 7, with a 50-minute service and
 * an office. openTimes then signs in and walks the wizard up to the list of offered times. From
 * there each test taps a time and checks one outcome: the summary and a pending appointment, the
 * video display on the home, the call-to-request dialog, or times under an Arabic locale. The
 * helpers find views by walking the tree from the decor view, click the nearest ancestor that has
 * a click listener, and poll the main looper until a condition holds.
 */
package com.calvavex.clients.module.appointment.request;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** Requesting an appointment from the home: clinician, service, location, a time; it is then pending. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRequestFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;
    private int clinicianId;
    /**
     * Shared by the clinician and every office, including the video office added in one test, so
     * each office offers the same times.
     */
    private PortalStubServer.Hours hours;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.setPracticeSetting("Green Valley Therapy", "selfSchedulingEnabled", true);
        hours = new PortalStubServer.Hours(Set.of(1, 2, 3, 4, 5, 6, 7), "09:00", "17:00");
        clinicianId = portal.addClinician("Green Valley Therapy", "Ann Lee", hours);
        portal.addService("Green Valley Therapy", "90837", "Psychotherapy", 50, clinicianId);
        // The false argument marks this as an in-person office; the video test passes true with
        // empty address fields.
        portal.addOffice("Green Valley Therapy", "Main office", "1 Elm St", "Springfield", "IL", "62701", false, hours,
                clinicianId);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aRequestedTimeBecomesAPendingAppointment() throws Exception {
        DashboardActivity dashboard = openTimes("Main office");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        // The first tvTime in depth-first tree order, searched from the decor view.
        CheckedTextView time = firstTime(dashboard.getWindow().getDecorView());
        // Failing here with the screen's text shows what was offered, rather than failing later
        // with a NullPointerException inside click.
        if (time == null) throw new AssertionError("No time in " + ScreenText.of(dashboard));
        // click climbs to the row that holds the listener and idles the looper, so the summary can
        // be read right away.
        click(time);
        // The request so far sums up every choice.
        List<String> screen = ScreenText.of(dashboard);
        assertTrue(screen.toString(), screen.contains("Ann Lee") && screen.contains("Psychotherapy")
                && screen.contains("50 minutes") && screen.contains("Main office"));
        tap(dashboard, "Request appointment");
        // waitFor returns silently at its deadline, so a missing "Request sent" surfaces as a
        // failed portal count below.
        waitFor(() -> ScreenText.of(dashboard).contains("Request sent"));

        List<String> booked = portal.appointmentsOf(clientId);
        // Exactly one appointment on the portal for this client, and its description ends with its
        // status.
        assertEquals(1, booked.size());
        assertTrue(booked.toString(), booked.get(0).endsWith(" pending"));

        tap(dashboard, "Done");
        // "Done" returns to the dashboard destination of the drawer's nav graph.
        assertEquals(R.id.navDashboard, nav.getCurrentDestination().getId());
        waitFor(() -> dashboard.findViewById(R.id.tvAppointmentDate) != null);
        // This assert is needed because the waitFor above does not fail on timeout.
        assertNotNull(dashboard.findViewById(R.id.tvAppointmentDate));
    }

    /** A time requested at the video office is a video appointment on the home: no address under it. */
    @Test
    public void aVideoRequestIsShownAsVideo() throws Exception {
        portal.addOffice("Green Valley Therapy", "Video", "", "", "", "", true, hours, clinicianId);
        // The wizard lists this office under the text "Video appointment", not under its name
        // "Video".
        DashboardActivity dashboard = openTimes("Video appointment");
        click(firstTime(dashboard.getWindow().getDecorView()));
        tap(dashboard, "Request appointment");
        tap(dashboard, "Done");
        waitFor(() -> dashboard.findViewById(R.id.tvAppointmentDate) != null);

        assertTrue(ScreenText.of(dashboard).toString(), ScreenText.of(dashboard).contains("Pending"));
        // The address view is still in the layout, but isShown is false for it or for one of its
        // ancestors.
        assertFalse(ScreenText.of(dashboard).toString(), dashboard.findViewById(R.id.tvAppointmentLocationAddress).isShown());
    }

    /** A time sooner than the practice's minimum lead time (in seconds) is booked by calling the practice. */
    @Test
    public void aTimeWithinTheLeadTimeIsBookedByCalling() throws Exception {
        // Tomorrow's times until 13:00 (UTC, the practice's zone) are inside the lead time, later ones not.
        java.time.Instant cutoff = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atTime(13, 0)
                .toInstant(java.time.ZoneOffset.UTC);
        // For example, at 15:00 UTC today the cutoff is tomorrow at 13:00 UTC, so the lead time is
        // 22 hours, or 79200 seconds, sent as a string. Every time still left today also falls
        // inside it.
        portal.setPracticeSetting("Green Valley Therapy", "selfScheduleMinimumLeadTime",
                String.valueOf(java.time.Duration.between(java.time.Instant.now(), cutoff).getSeconds()));
        DashboardActivity dashboard = openTimes("Main office");
        CheckedTextView time = firstTime(dashboard.getWindow().getDecorView());
        // The row of a time inside the lead time carries a visible phone icon.
        assertTrue(((View) time.getParent()).findViewById(R.id.ivPhone).isShown());
        click(time);
        assertTrue(ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Call to request"));
        // A refused time stays unchecked, and Next stays disabled because no time is chosen.
        assertFalse(time.isChecked());
        assertFalse(dashboard.findViewById(R.id.bNext).isEnabled());
    }

    /** A device whose language writes its own digits is offered the times too. */
    @Test
    @Config(qualifiers = "ar-rEG")
    public void timesAreOfferedInALanguageWithOtherDigits() throws Exception {
        // The ar-rEG qualifier sets the device locale; the test passes as long as any tvTime
        // appears.
        assertNotNull(firstTime(openTimes("Main office").getWindow().getDecorView()));
    }

    /** Signs in, taps the home's "Request now" and picks Ann Lee, Psychotherapy and [office]: the times offered show. */
    private DashboardActivity openTimes(String office) throws InterruptedException {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        tap(dashboard, "Request now");
        // Checks that "Request now" navigated to the request destination before the wizard is
        // walked.
        assertEquals(R.id.navAppointmentRequest, Navigation.findNavController(dashboard,
                R.id.nav_host_fragment_content_main_drawer).getCurrentDestination().getId());
        // The taps run in order. Each tap waits for its text, so every step waits for the next
        // screen, and a disabled "Next" is never matched.
        for (String choice : List.of("Ann Lee", "Next", "Psychotherapy", "Next", office, "Next")) tap(dashboard, choice);
        // The times load asynchronously after the office is chosen.
        waitFor(() -> firstTime(dashboard.getWindow().getDecorView()) != null);
        return dashboard;
    }

    /** Waits for a view showing [text], then taps it (or the row holding it). */
    private static void tap(Activity activity, String text) throws InterruptedException {
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        // Looked up again because waitFor gives no result and no failure on timeout; the null
        // check below turns a timeout into an error that lists the screen.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" in " + ScreenText.of(activity));
        click(view);
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Runs the main looper's pending work, so the effects of the click are on screen before
        // the caller reads it.
        idle();
    }

    /** The first free time offered (the request summary shows the chosen one with the same id). */
    private static CheckedTextView firstTime(View view) {
        if (view instanceof CheckedTextView && view.getId() == R.id.tvTime) return (CheckedTextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckedTextView found = firstTime(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of any CharSequence, spanned text included.
        // Disabled views are passed over, so an enabled match deeper in the tree wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isEnabled()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline of 10000 ms; each round idles the looper, then sleeps 20 ms so
        // background work against the stub server can progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }
}
