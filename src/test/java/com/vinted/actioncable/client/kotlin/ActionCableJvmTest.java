/*
 * Drives the ActionCable Consumer and Subscription against a MockWebServer that upgrades to a
 * WebSocket and plays the server side. On open the server sends a welcome frame and records every
 * frame the client sends. It answers a subscribe command with confirm_subscription followed by one
 * message for the same identifier. The test checks that the access token reaches the URL query and
 * that the identifier holds the channel and its params. It also checks that onConnected fires on
 * confirmation, that onReceived gets the message, and that perform sends a message command. Queues
 * and a latch, each with a 5-second timeout, carry values from the server's threads to the test
 * thread.
 */
package com.vinted.actioncable.client.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;

/** The replacement ActionCable client against a MockWebServer speaking ActionCable's protocol. */
public class ActionCableJvmTest {

    @Test
    public void welcomeSubscribeConfirmReceiveAndPerform() throws Exception {
        // Every frame the client sends, parsed, in arrival order; the test polls it to see the
        // subscribe and then the perform command.
        BlockingQueue<JsonObject> commands = new LinkedBlockingQueue<>();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket socket, okhttp3.Response response) {
                socket.send("{\"type\":\"welcome\"}");
            }

            // Closing back with code 1000 completes the close handshake the client starts in
            // disconnect().
            @Override public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }

            @Override public void onMessage(WebSocket socket, String text) {
                JsonObject command = JsonParser.parseString(text).getAsJsonObject();
                commands.add(command);
                // Only subscribe gets a reply; later commands such as perform are just recorded.
                if (command.get("command").getAsString().equals("subscribe")) {
                    JsonObject confirm = new JsonObject();
                    confirm.addProperty("type", "confirm_subscription");
                    // The identifier is echoed exactly as the client sent it, so the client can
                    // match the confirmation and the message to its subscription.
                    confirm.add("identifier", command.get("identifier"));
                    socket.send(confirm.toString());
                    JsonObject message = new JsonObject();
                    message.add("identifier", command.get("identifier"));
                    message.add("message", JsonParser.parseString("{\"action\":\"hello\"}"));
                    socket.send(message.toString());
                }
            }
        }));
        server.start();
        try {
            Connection.Options connectionOptions = new Connection.Options();
            connectionOptions.setQuery(Map.of("access_token", "t0k"));
            // MockWebServer only hands out http URLs, so the scheme is swapped to ws for the
            // WebSocket URI.
            URI uri = URI.create(server.url("/websocket").toString().replace("http:", "ws:"));
            Consumer consumer = ActionCable.createConsumer(uri, new Consumer.Options(connectionOptions));
            CountDownLatch confirmed = new CountDownLatch(1);
            BlockingQueue<Object> received = new LinkedBlockingQueue<>();
            // The subscription and both callbacks are set before connect(), so no reply from the
            // server can arrive before its handler is attached.
            Subscription subscription = consumer.getSubscriptions().create(new Channel("RoomChannel", Map.of("roomId", "r1")));
            // From Java, these Kotlin callbacks must return Unit.INSTANCE.
            subscription.setOnConnected(() -> { confirmed.countDown(); return Unit.INSTANCE; });
            subscription.setOnReceived(data -> { received.add(data); return Unit.INSTANCE; });
            consumer.connect();

            assertEquals("/websocket?access_token=t0k", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            JsonObject subscribe = commands.poll(5, TimeUnit.SECONDS);
            assertEquals("subscribe", subscribe.get("command").getAsString());
            // The identifier is a JSON string whose key order isn't fixed, so both sides are
            // parsed before comparing.
            assertEquals(JsonParser.parseString("{\"channel\":\"RoomChannel\",\"roomId\":\"r1\"}"),
                JsonParser.parseString(subscribe.get("identifier").getAsString()));
            assertTrue(confirmed.await(5, TimeUnit.SECONDS));
            // String.valueOf is used because onReceived hands its data over as a plain Object.
            assertEquals("{\"action\":\"hello\"}", String.valueOf(received.poll(5, TimeUnit.SECONDS)));

            subscription.perform("speak", Map.of("text", "hi"));
            JsonObject perform = commands.poll(5, TimeUnit.SECONDS);
            assertEquals("message", perform.get("command").getAsString());
            // perform reuses the subscribe identifier, and its data is a JSON string with the
            // action merged into the params.
            assertEquals(subscribe.get("identifier"), perform.get("identifier"));
            assertEquals(JsonParser.parseString("{\"action\":\"speak\",\"text\":\"hi\"}"),
                JsonParser.parseString(perform.get("data").getAsString()));
            consumer.disconnect();
        } finally {
            // Shuts the server down even when an assertion above fails.
            server.shutdown();
        }
    }
}
