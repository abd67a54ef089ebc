/*
 * Exercises the start and stop meeting use cases taken straight from the application's Kodein DI,
 * with no screen in between. setUp starts a telehealth stub and writes its URL as the apiEndpoint
 * in the telehealth preferences, so the use cases' requests reach the stub. Each test creates a
 * room through addLink, seeds participants directly in the stub, and runs the suspending use cases
 * to completion with runBlocking. It then compares their ResourceResult with the stub's own
 * participant list.
 */
package com.calvavex.clients.module.telehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvavex.clients.MonarchApplication;
import com.calvavex.shared.network.model.StartMeetingRoomResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kodein.di.DIAwareKt;
import org.kodein.di.DirectDI;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.meeting2.StartMeetingUseCase;
import app.meeting2.StopMeetingUseCase;
import app.resources.ResourceFailure;
import app.resources.ResourceResult;
import app.resources.ResourceSuccess;
import errors.ParticipantLimitError;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.kodein.type.TypeTokensJVMKt;
import stubs.telehealth.TelehealthStubServer;

/** The rules joining and ending a call's meeting rest on, against the telehealth stub. */
@RunWith(RobolectricTestRunner.class)
public class TelehealthMeetingRulesTest {
    private TelehealthStubServer telehealth;

    @Before
    public void setUp() throws Exception {
        telehealth = TelehealthStubServer.start();
        // commit writes synchronously, unlike apply, so the endpoint is stored before the test
        // resolves any use case.
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE).edit()
                .putString("apiEndpoint", telehealth.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
    }

    @Test
    public void aFullSessionRefusesTheNextParticipant() throws Exception {
        telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        String room = telehealth.rooms().get(0);
        // With a limit of 2 and the clinician already in, the first join brings the count to 2,
        // and the next would make 3, so it must be refused.
        telehealth.setParticipantLimit(room, 2);
        telehealth.addParticipant(room, "clinician-device");
        // Resolved by its erased class with no tag (null) from the application's direct DI, the
        // same container the app itself uses.
        StartMeetingUseCase startMeeting = direct().Instance(TypeTokensJVMKt.erased(StartMeetingUseCase.class), null);

        // The two starts run one after the other, so the second sees the first device already
        // counted.
        ResourceResult joined = start(startMeeting, room, "jane-device");
        ResourceResult refused = start(startMeeting, room, "third-device");

        StartMeetingRoomResponse meeting = (StartMeetingRoomResponse) ((ResourceSuccess) joined).getData();
        assertEquals("jane-device", meeting.getAttendees().get(0).getExternalUserId());
        assertTrue(meeting.getMeeting().getMeetingId().length() > 0);
        // The refusal is the ParticipantLimitError singleton, so identity is compared; the casts
        // above fail the test if either result has the other kind.
        assertSame(ParticipantLimitError.INSTANCE, ((ResourceFailure) refused).getError());
        // The refused device never enters the stub's list, and the list keeps the order in which
        // participants joined.
        assertEquals(List.of("clinician-device", "jane-device"), telehealth.participants(room));
    }

    @Test
    public void stoppingTheMeetingEndsItForEveryoneAndAnUnknownMeetingFails() throws Exception {
        telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        String room = telehealth.rooms().get(0);
        telehealth.addParticipant(room, "clinician-device");
        StartMeetingUseCase startMeeting = direct().Instance(TypeTokensJVMKt.erased(StartMeetingUseCase.class), null);
        StopMeetingUseCase stopMeeting = direct().Instance(TypeTokensJVMKt.erased(StopMeetingUseCase.class), null);
        StartMeetingRoomResponse meeting = (StartMeetingRoomResponse) ((ResourceSuccess) start(startMeeting, room, "jane-device")).getData();
        assertEquals(List.of("clinician-device", "jane-device"), telehealth.participants(room));

        // Stopped with the meeting id the start returned, which is the stub's id for this room's
        // meeting.
        ResourceResult stopped = stop(stopMeeting, meeting.getMeeting().getMeetingId());
        ResourceResult unknown = stop(stopMeeting, "no-such-meeting");

        assertTrue(stopped instanceof ResourceSuccess);
        // Stopping clears the whole room, including the clinician seeded directly in the stub, not
        // just the device that started it.
        assertEquals(List.of(), telehealth.participants(room));
        // An id the stub never issued yields a failure result rather than an exception.
        assertTrue(unknown instanceof ResourceFailure);
    }

    private static ResourceResult stop(StopMeetingUseCase useCase, String meetingId) throws InterruptedException {
        // runBlocking returns the suspending call's value, so the helper hands back the use case's
        // ResourceResult unchanged.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> useCase.stopMeeting(meetingId, c));
    }

    private static ResourceResult start(StartMeetingUseCase useCase, String room, String device) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.startMeeting(false, room, device, continuation));
    }

    private static DirectDI direct() {
        // The application under Robolectric is the app's MonarchApplication, whose DI supplies
        // both use cases.
        return DIAwareKt.getDirect((MonarchApplication) RuntimeEnvironment.getApplication());
    }
}
