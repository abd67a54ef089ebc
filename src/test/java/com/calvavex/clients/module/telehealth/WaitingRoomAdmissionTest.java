/*
 * Checks under Robolectric that a guest who joins a room on the telehealth stub server stays
 * waiting until the host's waiting room admits it. setUp starts the stub and writes its URL and a
 * device id into the "telehealth" preferences, which the app's sockets read. The test signs Ann
 * in, builds the host waiting room on her socket and connects her. It then signs out and connects
 * a second socket as Bob, and watches both the host's view state and the server's waiting and
 * admitted lists.
 */
package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.messenger.MessagesActivityTest.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvavex.clients.MonarchApplication;
import com.calvavex.shared.websocket.THSocket;

import java.util.List;

import app.call.ui.WaitingRoomEntryViewState;
import app.credentials.UserCredentialsStore;
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel;
import app.telehealth.waitingroom.WaitingRoomController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kodein.di.DIAwareKt;
import org.kodein.type.TypeTokensJVMKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.telehealth.TelehealthStubServer;

/**
 * Job 20's rule, over the room socket at the telehealth stub: a guest joining the room waits until
 * the host (the room's clinician, signed in on its device) lets it in from the host's waiting room.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomAdmissionTest {
    /**
     * A fresh stub server for each test: started in setUp and shut down in tearDown.
     */
    private TelehealthStubServer telehealth;

    @Before
    public void setUp() throws Exception {
        // Installed first and uninstalled last in tearDown, so it covers the server's whole life
        // and the whole test.
        AndroidKeyStoreStandIn.install();
        telehealth = TelehealthStubServer.start();
        // commit() writes synchronously, so the endpoint and device id are stored before any
        // socket is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE).edit()
                .putString("apiEndpoint", telehealth.url()).putString("uniqueId", "ann-device").commit();
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void theHostLetsAWaitingGuestIn() throws Exception {
        // The 7 is the same user id signed in as Ann below, and that match is what makes her the
        // room's clinician.
        telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        // Takes the first room the stub lists, which relies on addLink having created exactly the
        // room under test.
        String room = telehealth.rooms().get(0);
        // Ann, the room's clinician, is signed in on the host's device
        UserCredentialsStore credentials = get(UserCredentialsStore.class);
        credentials.getPreferences().edit().putString("user-data", "{\"id\":7,\"name\":\"Ann Lee\"}").commit();
        THSocket ann = get(THSocket.class);
        // The waiting room is built on Ann's socket before she connects, so it is already
        // listening when Bob's join request arrives.
        WaitingRoomController waitingRoom = new TelehealthWaitingRoomViewModel(
                ((MonarchApplication) RuntimeEnvironment.getApplication()).getDi()).hostWaitingRoom(ann);
        ann.connectToRoom("ann-device", "Ann Lee", room);
        waitUntil(ann::isConnected);

        // Bob, a guest on another device, joins the room
        credentials.getPreferences().edit().remove("user-data").commit();
        THSocket bob = get(THSocket.class);
        bob.connectToRoom("bob-device", "Bob", room);
        // Join requests reach the host asynchronously, so the test polls the view state rather
        // than reading it at once.
        waitUntil(() -> !waitingRoom.getViewState().getActiveJoinRequests().isEmpty());
        WaitingRoomEntryViewState request = waitingRoom.getViewState().getActiveJoinRequests().get(0);
        assertEquals("Bob", request.getGuestName());
        // The server lists waiting guests by name but, as the assertion below shows, admitted
        // guests by device id.
        assertEquals(List.of("Bob"), telehealth.waitingGuests(room));

        waitingRoom.admitJoinRequest(request);
        // Admission is also asynchronous, so the test waits for the server to record it before
        // making any assertions.
        waitUntil(() -> !telehealth.admittedGuests(room).isEmpty());

        assertEquals(List.of("bob-device"), telehealth.admittedGuests(room));
        assertEquals(List.of(), telehealth.waitingGuests(room));
        assertTrue(waitingRoom.getViewState().getActiveJoinRequests().isEmpty());
        ann.disconnect();
        bob.disconnect();
    }

    /**
     * Resolves an instance of the erased class from the application's DI container, with no tag;
     * both sockets above come through here.
     */
    static <T> T get(Class<T> type) {
        return DIAwareKt.getDirect((MonarchApplication) RuntimeEnvironment.getApplication())
                .Instance(TypeTokensJVMKt.erased(type), null);
    }
}
