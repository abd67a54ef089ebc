/*
 * Checks that reserving a slot fails when another client books it after the slots were loaded.
 * After signing in, the test pulls the slots repository, the reservation service and the session
 * store from the application's Kodein container. It loads the offered days and picks a day with at
 * least two times, then books that day's first time on the portal for a second client. Next it
 * writes the choice into the store's preferences and calls reserve, expecting
 * UnprocessableEntityError. A reload must then drop the taken time and still offer the next one.
 * The suspend functions are called from Java through runBlocking, with the continuation passed
 * explicitly.
 */
package com.calvavex.clients.module.appointment.request;

import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kodein.di.DIAware;
import org.kodein.di.DIAwareKt;
import org.kodein.di.DirectDI;
import org.kodein.type.TypeTokensJVMKt;
import org.robolectric.RobolectricTestRunner;

import app.reservation.result.ReservationResult;
import app.reservation.result.ReservationService;
import app.reservation.result.UnprocessableEntityError;
import app.result.Result;
import app.result.Success;
import app.slots.data.TimeSlotsRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import schedule.timeslots.TimeSlotsData;
import schedule.timeslots.TimeSlotsDataItem;
import session2.SessionIdStore;
import stubs.portal.PortalStubServer;

/** Holding a time the slots offered: the portal refuses one taken in between. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentReservationTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    /**
     * The second client, whose confirmed booking makes the chosen time taken.
     */
    private int otherClientId;
    private int clinicianId;
    private int serviceId;
    /**
     * These ids go as strings both to loadTimeSlots and into the stored choice, so both name the
     * same clinician, service and office.
     */
    private int officeId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        otherClientId = portal.addClient("john@example.com", "John Roe", "Green Valley Therapy");
        PortalStubServer.Hours hours = new PortalStubServer.Hours(Set.of(1, 2, 3, 4, 5, 6, 7), "09:00", "17:00");
        clinicianId = portal.addClinician("Green Valley Therapy", "Ann Lee", hours);
        serviceId = portal.addService("Green Valley Therapy", "90837", "Psychotherapy", 50, clinicianId);
        officeId = portal.addOffice("Green Valley Therapy", "Main office", "1 Elm St", "Springfield", "IL", "62701",
                false, hours, clinicianId);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSlotBookedInBetweenIsRefused() throws Exception {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        // The application is cast to DIAware; getDirect gives synchronous lookups.
        DirectDI di = DIAwareKt.getDirect((DIAware) dashboard.getApplication());
        // The erased token looks up the binding by its raw class, with no tag (null).
        TimeSlotsRepository slots = (TimeSlotsRepository) di.Instance(TypeTokensJVMKt.erased(TimeSlotsRepository.class), null);
        ReservationService reservations = (ReservationService) di.Instance(TypeTokensJVMKt.erased(ReservationService.class), null);
        SessionIdStore request = (SessionIdStore) di.Instance(TypeTokensJVMKt.erased(SessionIdStore.class), null);

        // a day that still has two times: today may have fewer left
        List<TimeSlotsDataItem> first = offered(slots).stream().map(day -> (List<TimeSlotsDataItem>) day.slots)
                .filter(times -> times.size() >= 2).findFirst().orElseThrow();
        String taken = first.get(0).getStartDate();
        // Both times come from the same day, so the second is the control that must stay offered.
        String free = first.get(1).getStartDate();

        // Someone else books the first time while the client looks at it.
        Instant start = ZonedDateTime.parse(taken, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).toInstant();
        // The booking spans 50 minutes, the service's length, and is confirmed, so the first time
        // is no longer free.
        portal.addAppointment(otherClientId, clinicianId, officeId, start, start.plus(Duration.ofMinutes(50)), "confirmed");
        // reserve gets no arguments here, so the choice is written to the store before it runs.
        choose(request, taken);
        assertTrue(reserve(reservations) instanceof UnprocessableEntityError);
        // It is offered no more, the next one still is.
        List<String> offeredNow = offered(slots).stream().flatMap(day -> ((List<TimeSlotsDataItem>) day.slots).stream())
                .map(TimeSlotsDataItem::getStartDate).toList();
        assertFalse(offeredNow.contains(taken));
        assertTrue(offeredNow.contains(free));
    }

    @SuppressWarnings("unchecked")
    private List<TimeSlotsData> offered(TimeSlotsRepository slots) throws InterruptedException {
        // The lambda stands in for the suspend block; its continuation is handed to loadTimeSlots,
        // and runBlocking waits for the Result.
        Result result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                slots.loadTimeSlots(String.valueOf(clinicianId), String.valueOf(serviceId), String.valueOf(officeId), continuation));
        // On failure the message carries the Result's string form.
        assertTrue(String.valueOf(result), result instanceof Success);
        return (List<TimeSlotsData>) ((Success) result).getValue();
    }

    private void choose(SessionIdStore request, String startTime) {
        // commit writes synchronously, unlike apply, so the values are in place before reserve
        // runs; "day" holds the full start time string.
        request.preferences.edit().putString("clinicianId", String.valueOf(clinicianId))
                .putString("serviceId", String.valueOf(serviceId)).putString("officeId", String.valueOf(officeId))
                .putString("day", startTime).commit();
    }

    private static ReservationResult reserve(ReservationService reservations) throws InterruptedException {
        // Bridges the suspend reserve call through runBlocking in the same way as offered.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> reservations.reserve(continuation));
    }
}
