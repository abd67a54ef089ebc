/*
 * Checks chat inside a call using two THSocket instances from the app's DI container, both joined
 * to one room at the telehealth stub. A coroutine on GlobalScope collects the second socket's
 * events into a thread-safe list while the test thread sends from the first socket and polls with
 * waitFor. The first event received is parsed back into a chat message, and the stub's stored
 * messages for the room are then checked. The key store provider is installed for each test and
 * removed afterwards, and the apiEndpoint preference points the app at the stub.
 */
package com.calvavex.clients.module.telehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvavex.clients.MonarchApplication;
import com.calvavex.shared.websocket.SocketEvent;
import com.calvavex.shared.websocket.THSocket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import chat.THChatMessage;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kodein.di.DIAwareKt;
import org.kodein.di.DirectDI;
import org.kodein.type.TypeTokensJVMKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.telehealth.TelehealthStubServer;

/**
 * Job 18's rule, over the call's room socket (THSocket) at the telehealth stub: a chat message one
 * participant sends reaches the room's other participant, and the room's server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallChatSocketTest {
    private TelehealthStubServer telehealth;

    @Before
    public void setUp() throws Exception {
        // Removed again in tearDown, so the next test starts with an empty key map.
        AndroidKeyStoreStandIn.install();
        telehealth = TelehealthStubServer.start();
        // commit writes synchronously, so the endpoint is stored before any socket is taken from
        // DI.
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE).edit()
                .putString("apiEndpoint", telehealth.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void aChatMessageReachesTheRoomsOtherParticipant() throws Exception {
        telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        // The test takes the stub's first room as the one both participants join.
        String room = telehealth.rooms().get(0);
        THSocket jane = socket();
        THSocket ann = socket();
        // The collector adds from a coroutine thread while the test thread reads, so a
        // copy-on-write list is used.
        List<SocketEvent> received = new CopyOnWriteArrayList<>();
        // Collection starts before either socket connects, so no event sent after joining can be
        // missed; the Kotlin suspend lambdas are written in Java by passing the continuation
        // through and returning Unit.INSTANCE.
        Job collecting = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ann.getEvents().collect(
                        (FlowCollector<SocketEvent>) (event, c) -> { received.add(event); return Unit.INSTANCE; }, continuation));

        jane.connectToRoom("jane-device", "Jane", room);
        ann.connectToRoom("ann-device", "Ann Lee", room);
        // Both must be connected before sending, or the second participant may not yet be in the
        // room to receive.
        waitFor(() -> jane.isConnected() && ann.isConnected());

        THChatMessage message = new THChatMessage("jane-device", "Jane", false, "m-1", "2030-03-22T15:06:00+0000",
                "Hello, can you hear me?", "chat_message");
        // Gson turns the chat message into the JSON object carried as the event's payload.
        JsonObject payload = new Gson().toJsonTree(message).getAsJsonObject();
        jane.send(new SocketEvent.ParticipantEvent("chat_message", "m-1", "jane-device", payload));
        waitFor(() -> !received.isEmpty());

        // Only the first event received is checked, so it must be the chat message itself.
        SocketEvent.ParticipantEvent event = (SocketEvent.ParticipantEvent) received.get(0);
        assertEquals("chat_message", event.getType());
        assertEquals("jane-device", event.getSenderUuid());
        THChatMessage got = new Gson().fromJson(event.getPayload(), THChatMessage.class);
        assertEquals("Hello, can you hear me?", got.getMessage());
        assertEquals("Jane", got.getSenderName());

        // The room's server keeps the message as sent
        Map<String, Object> stored = telehealth.messages(room).get(0);
        assertEquals("chat_message", stored.get("type"));
        assertEquals("m-1", stored.get("message_id"));
        // The collector is cancelled and both sockets are disconnected, so nothing outlives the
        // test.
        collecting.cancel(null);
        jane.disconnect();
        ann.disconnect();
    }

    private static THSocket socket() {
        DirectDI direct = DIAwareKt.getDirect((MonarchApplication) RuntimeEnvironment.getApplication());
        // Asks the container for a THSocket by its erased type with no tag.
        return direct.Instance(TypeTokensJVMKt.erased(THSocket.class), null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real time is used here, with no looper idling: every 20 ms for up to 10,000 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
