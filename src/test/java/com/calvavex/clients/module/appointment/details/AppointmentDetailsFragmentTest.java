/*
 * Exercises an appointment's details screen against a portal server set up fresh for each test.
 * setUp creates a client, allows cancelling with a 24-hour cutoff, and adds a clinician and an
 * office sharing the same hours. Each test adds an appointment, then openDetails signs in, accepts
 * the agreement and taps the home's appointment row until the details show. The tests then check
 * the calendar intent, the cancel dialogs and the appointment status the portal holds. waitFor is
 * the shared polling helper, and it returns quietly at its deadline.
 */
package com.calvavex.clients.module.appointment.details;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** An appointment's details, opened from the home: its clinician and office, add to calendar, cancel. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsFragmentTest {
    /**
     * Gives each test its own Realm files in a temporary working directory.
     */
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    /**
     * Set in setUp before each test and used by the tests and openDetails.
     */
    private PortalStubServer portal;
    private int clientId;
    private int clinicianId;
    private int officeId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // Allows cancelling up to 24 hours before the start; the third test relies on this cutoff
        // with an appointment 10 hours out.
        portal.setCancelling("Green Valley Therapy", true, 24);
        // The same hours object is used for both the clinician and the office.
        PortalStubServer.Hours hours = new PortalStubServer.Hours(Set.of(1, 2, 3, 4, 5), "09:00", "17:00");
        clinicianId = portal.addClinician("Green Valley Therapy", "Ann Lee", hours);
        officeId = portal.addOffice("Green Valley Therapy", "Main office", "1 Elm St", "Springfield", "IL", "62701",
                false, hours, clinicianId);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aTappedAppointmentGoesToTheCalendarAndIsCancelled() throws Exception {
        // Three days out is past the 24-hour cutoff, so cancelling is allowed; truncating to whole
        // seconds leaves no sub-second part in the millisecond value the begin-time check compares
        // exactly.
        Instant start = Instant.now().plus(Duration.ofDays(3)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        int id = portal.addAppointment(clientId, clinicianId, officeId, start, start.plus(Duration.ofHours(1)), "confirmed");
        DashboardActivity dashboard = openDetails();
        List<String> details = ScreenText.of(dashboard);
        assertTrue(details.toString(), details.contains("Ann Lee"));
        // The address shows as street, city, ", ", state and zip on one line.
        assertTrue(details.toString(), details.contains("1 Elm St Springfield, IL 62701"));

        ScreenText.click(dashboard, "Add to calendar");
        // The intent the dashboard started for "Add to calendar".
        Intent calendar = nextStarted(dashboard);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(start.toEpochMilli(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("Appointment with Ann Lee", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("1 Elm St Springfield, IL 62701", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));

        ScreenText.click(dashboard, "Cancel appointment");
        idle();
        // The most recent dialog is the cancel confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.ofDialog(dialog).contains("Do you want to cancel this appointment?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The status label reads "CANCELED" once the cancellation is done; only then is the portal
        // status checked.
        waitFor(() -> ScreenText.of(dashboard).contains("CANCELED"));

        assertEquals("cancelled", portal.appointmentStatus(id));
        // A cancelled appointment no longer offers cancelling.
        assertFalse(ScreenText.of(dashboard).contains("Cancel appointment"));
    }

    @Test
    public void aGroupAppointmentIsCancelledAsAGroupOne() throws Exception {
        Instant start = Instant.now().plus(Duration.ofDays(3)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        int id = portal.addGroupAppointment(clientId, clinicianId, officeId, start, start.plus(Duration.ofHours(1)), "confirmed");
        DashboardActivity dashboard = openDetails();

        ScreenText.click(dashboard, "Cancel appointment");
        idle();
        // The confirm button must actually be shown for a group appointment before it is clicked.
        View confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(confirm.isShown());
        confirm.performClick();
        waitFor(() -> ScreenText.of(dashboard).contains("CANCELED"));

        assertEquals("cancelled", portal.appointmentStatus(id));
    }

    @Test
    public void withinTheAllowedHoursTheClientIsToldToCallInstead() throws Exception {
        // Ten hours out is inside the 24-hour cutoff, so the dialog tells the client to call
        // instead.
        Instant start = Instant.now().plus(Duration.ofHours(10)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        int id = portal.addAppointment(clientId, start, start.plus(Duration.ofHours(1)), "confirmed");
        DashboardActivity dashboard = openDetails();

        ScreenText.click(dashboard, "Cancel appointment");
        idle();
        List<String> dialog = ScreenText.ofDialog(ShadowDialog.getLatestDialog());
        assertTrue(dialog.toString(), dialog.contains(
                "Appointments can be cancelled in the app up to 24 hours before they start. Please call your clinician."));
        // The appointment is left confirmed on the portal.
        assertEquals("confirmed", portal.appointmentStatus(id));
    }

    /** Signs in, accepts the agreement and taps the home's appointment row. */
    private DashboardActivity openDetails() throws InterruptedException {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        acceptAgreement(dashboard);
        // The home's appointment row may load after sign-in, so this waits for its date view.
        waitFor(() -> dashboard.findViewById(R.id.tvAppointmentDate) != null);
        // The date text itself need not be clickable, so the loop below climbs ancestors until it
        // reaches the one with a click listener.
        View row = dashboard.findViewById(R.id.tvAppointmentDate);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The cancel text marks the details screen as shown; the destination is checked after it.
        waitFor(() -> ScreenText.of(dashboard).contains("Cancel appointment"));
        assertEquals(R.id.navAppointmentDetails, nav.getCurrentDestination().getId());
        return dashboard;
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Returns at the deadline even if the condition still fails, leaving the caller's next
        // assertion to report it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }
}
