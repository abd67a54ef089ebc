/*
 * A stand-in for the maker's telehealth server (the REST API behind ApiService, its ActionCable socket
 * and its sign-in page), which can't be had here: an in-memory server on MockWebServer. Telehealth
 * links (seeded by addLink) resolve to their room's connection information; joining a room's meeting
 * registers a participant (refused once the room is full) and hands out the meeting and attendee the
 * Chime stand-in joins; messages sent over a room's RoomChannel are pushed to the room's other
 * sockets; a guest subscribing to a room is a join request to the room's host (the socket of the room's
 * clinician), who admits or declines it, or sends a participant back to wait, over the socket (the
 * answer goes to that guest alone); ratings are stored; /oauth/authorize serves the authorization page, which redirects to the
 * app's callback with a code that /oauth/token exchanges for the clinician's token.
 */
package stubs.telehealth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class TelehealthStubServer {
    /** The error code of a link that is unknown or expired. */
    public static final int LINK_EXPIRED = 101;
    /** The error code of a room that has no place for another participant. */
    public static final int PARTICIPANT_LIMIT = 105;
    private static final String ROOM_CHANNEL = "RoomChannel";
    private static final String CALLBACK = "telehealth://mobile-oauth-callback";

    private final MockWebServer server = new MockWebServer();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private final Map<String, Room> links = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<Map<String, Object>> ratings = new ArrayList<>();
    /** Clinicians who may sign in on the authorization page, by e-mail. */
    private final Map<String, Clinician> clinicians = new LinkedHashMap<>();
    /** Authorization codes handed to the app's callback, to the clinician they name. */
    private final Map<String, Clinician> codes = new LinkedHashMap<>();
    private int nextId = 1;

    private TelehealthStubServer() {
    }

    public static TelehealthStubServer start() throws IOException {
        TelehealthStubServer telehealth = new TelehealthStubServer();
        telehealth.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return telehealth.dispatch(request);
            }
        });
        telehealth.server.start();
        return telehealth;
    }

    /** The API's base URL, ending with /; the socket is at its websocket path. */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    // ---- seeds and readings

    /**
     * Seeds a room for an appointment starting at [startTime] (yyyy-MM-dd'T'HH:mm:ssZ) with its
     * clinician, and returns the telehealth link that opens it.
     */
    public synchronized String addLink(long appointmentId, String startTime, int clinicianId, String clinicianName) {
        Room room = new Room("room-" + nextId++, appointmentId, startTime, clinicianId, clinicianName);
        rooms.put(room.id, room);
        String token = UUID.randomUUID().toString();
        links.put(token, room);
        return url() + "t/" + token;
    }

    /** Makes [link] expire: resolving it is refused with LINK_EXPIRED. */
    public synchronized void expireLink(String link) {
        links.remove(link.substring(link.lastIndexOf('/') + 1));
    }

    /** Turns the practice's clinician sign-in for calls (feature_th_clinician_auth) on or off for [roomId]'s link. */
    public synchronized void setClinicianAuth(String roomId, boolean enabled) {
        rooms.get(roomId).clinicianAuth = enabled;
    }

    /** Limits how many participants [roomId] takes at once. */
    public synchronized void setParticipantLimit(String roomId, int limit) {
        rooms.get(roomId).limit = limit;
    }

    /** Adds a participant already in [roomId]'s meeting (another device), returning its attendee id. */
    public synchronized String addParticipant(String roomId, String name) {
        return join(rooms.get(roomId), name).attendeeId();
    }

    /** The names of the participants in [roomId]'s meeting. */
    public synchronized List<String> participants(String roomId) {
        List<String> names = new ArrayList<>();
        for (Participant participant : rooms.get(roomId).participants) {
            names.add(participant.name());
        }
        return names;
    }

    /** The messages sent over [roomId]'s socket, as their senders sent them. */
    public synchronized List<Map<String, Object>> messages(String roomId) {
        return new ArrayList<>(rooms.get(roomId).messages);
    }

    /**
     * Ends the meeting [meetingId] for everyone in it when the body says stop: its participants
     * leave (a later join starts it again). 204; an unknown meeting is a 404.
     */
    private MockResponse stopMeeting(String meetingId, Map<String, Object> body) {
        for (Room room : rooms.values()) {
            if (room.meetingId.equals(meetingId)) {
                if (Boolean.TRUE.equals(body.get("stop"))) {
                    room.participants.clear();
                    room.recording = false;
                }
                if (body.get("recording") instanceof Boolean recording) {
                    room.recording = recording;
                }
                return new MockResponse().setResponseCode(204);
            }
        }
        throw new Failure(404, 0, "No such meeting");
    }

    /** Whether the meeting of room [roomId] is being recorded (PATCH api/v1/meetings/{id} with `recording`). */
    public synchronized boolean isRecording(String roomId) {
        return rooms.get(roomId).recording;
    }

    /** The log entries the app uploaded (POST api/v1/logs), in order. */
    private final List<Object> logs = new ArrayList<>();

    /** Keeps the entries of an uploaded log batch; a batch without a list of logs is refused. */
    private MockResponse storeLogs(Map<String, Object> body) throws Failure {
        Object entries = body.get("logs");
        if (!(entries instanceof List)) {
            throw new Failure(422, 0, "logs must be a list");
        }
        logs.addAll((List<?>) entries);
        return respond(201, Map.of());
    }

    /** The ratings posted, as posted. */
    public synchronized List<Map<String, Object>> ratings() {
        return new ArrayList<>(ratings);
    }

    /** The room ids, in the order they were made. */
    public synchronized List<String> rooms() {
        return new ArrayList<>(rooms.keySet());
    }

    /** A clinician who can sign in on the authorization page with [email] and [password]. */
    public synchronized void addClinician(int id, String name, String email, String password) {
        clinicians.put(email, new Clinician(id, name, email, password));
    }

    // ---- dispatch

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        try {
            if (path.equals("websocket")) {
                return new MockResponse().withWebSocketUpgrade(new Socket(url.queryParameter("uuid"), url.queryParameter("clinician_id")));
            }
            String route = request.getMethod() + " " + path;
            MockResponse signIn = signInRoute(request, route);
            if (signIn != null) return signIn;
            if (route.startsWith("PATCH api/v1/meetings/")) {
                return stopMeeting(path.substring("api/v1/meetings/".length()), body(request));
            }
            if (route.startsWith("GET api/v1/links/")) {
                return link(path.substring("api/v1/links/".length()));
            }
            switch (route) {
                case "POST api/v1/meetings":
                    return startMeeting(body(request));
                case "POST api/v1/logs":
                    return storeLogs(body(request));
                case "POST api/v1/ratings":
                    ratings.add(body(request));
                    return respond(201, Map.of());
                case "GET oauth/authorize":
                    return authorizePage(url);
                case "POST oauth/authorize":
                    return authorize(form(request.getBody().readUtf8()));
                default:
                    return respond(404, Map.of("code", 0, "message", "No route " + route));
            }
        } catch (Failure failure) {
            return respond(failure.status, Map.of("code", failure.code, "message", failure.getMessage()));
        } catch (IOException | RuntimeException e) {
            return respond(400, Map.of("code", 0, "message", String.valueOf(e.getMessage())));
        }
    }

    // ---- links resolved

    /** The links the app has resolved, in order (a token refused as expired counts as well). */
    private final List<String> resolvedLinks = new ArrayList<>();

    /** The links the app has asked the connection information of, as [addLink] returned them. */
    public synchronized List<String> resolvedLinks() {
        return new ArrayList<>(resolvedLinks);
    }

    private MockResponse link(String token) {
        resolvedLinks.add(url() + "t/" + token);
        Room room = links.get(token);
        if (room == null) {
            throw new Failure(404, LINK_EXPIRED, "The link has expired");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("room_id", room.id);
        info.put("start_time", room.startTime);
        info.put("clinician_id", room.clinicianId);
        info.put("clinician_full_name", room.clinicianName);
        info.put("practice_id", 1);
        info.put("appointment_id", room.appointmentId);
        info.put("subscription_plan", "standard");
        info.put("clinician_count", 1);
        info.put("account_uuid", "account-" + room.clinicianId);
        info.put("calvavex_user", false);
        info.put("feature_th_clinician_auth", room.clinicianAuth);
        return respond(200, info);
    }

    /**
     * Joins a room's meeting: {meeting_code: the room id, meeting_location_id: the device's id,
     * region} -> the meeting (its media placement) and the new attendee.
     */
    private MockResponse startMeeting(Map<String, Object> body) {
        Room room = rooms.get(String.valueOf(body.get("meeting_code")));
        if (room == null) {
            throw new Failure(404, 0, "No such room");
        }
        Participant participant = join(room, String.valueOf(body.get("meeting_location_id")));
        Object region = body.get("region");
        String host = server.getHostName() + ":" + server.getPort();
        Map<String, Object> placement = new LinkedHashMap<>();
        placement.put("audio_host_url", host + "/media/audio");
        placement.put("audio_fallback_url", "wss://" + host + "/media/audio");
        placement.put("signaling_url", "wss://" + host + "/media/signal");
        placement.put("turn_control_url", "https://" + host + "/media/turn");
        Map<String, Object> meeting = new LinkedHashMap<>();
        meeting.put("meeting_id", room.meetingId);
        meeting.put("media_region", region == null ? "us-east-1" : region);
        meeting.put("media_placement", placement);
        Map<String, Object> attendee = new LinkedHashMap<>();
        attendee.put("attendee_id", participant.attendeeId());
        attendee.put("external_user_id", participant.name());
        attendee.put("join_token", participant.joinToken());
        return respond(200, Map.of("meeting", meeting, "attendees", List.of(attendee)));
    }

    private Participant join(Room room, String name) {
        // The same device joining again (the waiting room, then the call screen) is the same attendee
        for (Participant participant : room.participants) {
            if (participant.name().equals(name)) {
                return participant;
            }
        }
        if (room.participants.size() >= room.limit) {
            throw new Failure(403, PARTICIPANT_LIMIT, "The session is full");
        }
        Participant participant = new Participant("attendee-" + nextId++, name, UUID.randomUUID().toString());
        room.participants.add(participant);
        return participant;
    }

    private MockResponse authorizePage(HttpUrl url) {
        String redirect = url.queryParameter("redirect_uri");
        if (!CALLBACK.equals(redirect)) {
            return new MockResponse().setResponseCode(400).setBody("Unknown redirect_uri");
        }
        String state = url.queryParameter("state");
        String page = "<html><body><h1>Sign in</h1><form method=\"post\" action=\"/oauth/authorize\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + (state == null ? "" : state) + "\">"
                + "<input name=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html").setBody(page);
    }

    /** The page's form: a known clinician is sent to the callback with a code, anyone else with an error. */
    private MockResponse authorize(Map<String, String> form) {
        Clinician clinician = clinicians.get(form.get("email"));
        String state = form.getOrDefault("state", "");
        String location;
        if (clinician == null || !clinician.password().equals(form.get("password"))) {
            location = CALLBACK + "?error=access_denied&state=" + state;
        } else {
            String code = UUID.randomUUID().toString();
            codes.put(code, clinician);
            location = CALLBACK + "?code=" + code + "&state=" + state;
        }
        return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }

    // ---- socket

    /**
     * One ActionCable connection of a device ([uuid]), signed in as a clinician when [clinicianId]
     * is given: subscribes to its room's RoomChannel.
     */
    private final class Socket extends WebSocketListener {
        private final String uuid;
        private final String clinicianId;

        Socket(String uuid, String clinicianId) {
            this.uuid = uuid;
            this.clinicianId = clinicianId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send(json.toJson(Map.of("type", "welcome")));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (TelehealthStubServer.this) {
                try {
                    Map<String, Object> command = (Map<String, Object>) json.fromJson(text);
                    String identifier = (String) command.get("identifier");
                    Map<String, Object> channel = (Map<String, Object>) json.fromJson(identifier);
                    Room room = rooms.get(String.valueOf(channel.get("roomId")));
                    if ("subscribe".equals(command.get("command"))) {
                        boolean known = ROOM_CHANNEL.equals(channel.get("channel")) && room != null;
                        Subscription subscription = new Subscription(webSocket, uuid, room, identifier,
                                String.valueOf(room == null ? "" : room.clinicianId).equals(clinicianId),
                                String.valueOf(channel.get("userName")), UUID.randomUUID().toString());
                        if (known) {
                            subscriptions.add(subscription);
                        }
                        webSocket.send(json.toJson(Map.of("type", known ? "confirm_subscription" : "reject_subscription",
                                "identifier", identifier)));
                        if (known) {
                            subscribed(subscription);
                        }
                    } else if ("unsubscribe".equals(command.get("command"))) {
                        for (Subscription s : new ArrayList<>(subscriptions)) {
                            if (s.socket() == webSocket && s.identifier().equals(identifier)) {
                                unsubscribed(s);
                            }
                        }
                    } else if ("message".equals(command.get("command")) && room != null) {
                        Map<String, Object> data = (Map<String, Object>) json.fromJson((String) command.get("data"));
                        data.remove("action");
                        relay(webSocket, room, data);
                        // the channel acknowledges what it kept (withAcknowledging), so the sender stops resending it
                        Object messageId = data.get("message_id");
                        if (!"ack".equals(data.get("type")) && messageId != null) {
                            webSocket.send(json.toJson(Map.of("identifier", identifier, "message",
                                    Map.of("type", "ack", "acknowledged_message_id", messageId))));
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // ActionCable ignores a command it can't read
                }
            }
        }

        private void relay(WebSocket from, Room room, Map<String, Object> data) {
            route(from, subscriptions.stream().anyMatch(s -> s.socket() == from && s.room() == room && s.host()), room, data);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            closed(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed(webSocket);
        }

        private void closed(WebSocket webSocket) {
            synchronized (TelehealthStubServer.this) {
                for (Subscription s : new ArrayList<>(subscriptions)) {
                    if (s.socket() == webSocket) {
                        unsubscribed(s);
                    }
                }
            }
        }
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private Map<String, Object> body(RecordedRequest request) throws IOException {
        String text = request.getBody().readUtf8();
        Object parsed = text.isEmpty() ? null : json.fromJson(text);
        return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private MockResponse respond(int status, Object body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(json.toJson(body));
    }

    private static final class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Room {
        final String id;
        final String meetingId = UUID.randomUUID().toString();
        final long appointmentId;
        final String startTime;
        final int clinicianId;
        final String clinicianName;
        final List<Participant> participants = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Guest> waiting = new ArrayList<>();
        final List<String> admitted = new ArrayList<>();
        final List<String> declined = new ArrayList<>();
        int limit = Integer.MAX_VALUE;
        boolean recording;
        boolean clinicianAuth;

        Room(String id, long appointmentId, String startTime, int clinicianId, String clinicianName) {
            this.id = id;
            this.appointmentId = appointmentId;
            this.startTime = startTime;
            this.clinicianId = clinicianId;
            this.clinicianName = clinicianName;
        }
    }

    private record Participant(String attendeeId, String name, String joinToken) {
    }

    private record Clinician(int id, String name, String email, String password) {
    }

    private record Subscription(WebSocket socket, String uuid, Room room, String identifier, boolean host,
                                String userName, String connectionUuid) {
    }

    // ---- the waiting room: guests wait until the room's host (its clinician's socket) admits them

    /** A guest waiting to be let in: its uuid, the connection it asked over (null for a seeded one), its name. */
    private record Guest(String uuid, String connectionUuid, String name) {
    }

    /**
     * Seeds a guest waiting in [roomId]'s waiting room (another device, without a socket here): its
     * join request goes to the room's host now or when the host subscribes.
     */
    public synchronized void addWaitingGuest(String roomId, String uuid, String name) {
        Room room = rooms.get(roomId);
        Guest guest = new Guest(uuid, null, name);
        room.waiting.add(guest);
        requestToJoin(room, List.of(guest));
    }

    /** The names of the guests waiting to be let into [roomId]. */
    public synchronized List<String> waitingGuests(String roomId) {
        List<String> names = new ArrayList<>();
        for (Guest guest : rooms.get(roomId).waiting) {
            names.add(guest.name());
        }
        return names;
    }

    /** The uuids of the guests the host let into [roomId], in order. */
    public synchronized List<String> admittedGuests(String roomId) {
        return new ArrayList<>(rooms.get(roomId).admitted);
    }

    /** The uuids of the guests the host turned away from [roomId], in order. */
    public synchronized List<String> declinedGuests(String roomId) {
        return new ArrayList<>(rooms.get(roomId).declined);
    }

    /** A host's subscription hears the guests already waiting; a guest's asks the host to let it in. */
    private void subscribed(Subscription subscription) {
        Room room = subscription.room();
        if (subscription.host()) {
            if (!room.waiting.isEmpty()) {
                send(subscription, "join_request", Map.of("requesters", requesters(room.waiting)));
            }
        } else if (!room.admitted.contains(subscription.uuid())) {
            Guest guest = new Guest(subscription.uuid(), subscription.connectionUuid(), subscription.userName());
            room.waiting.removeIf(g -> g.uuid().equals(guest.uuid()));
            room.waiting.add(guest);
            requestToJoin(room, List.of(guest));
        }
    }

    /** A guest's connection that leaves withdraws its request; the hosts hear of it. */
    private void unsubscribed(Subscription subscription) {
        subscriptions.remove(subscription);
        Room room = subscription.room();
        if (!subscription.host() && room.waiting.removeIf(g -> subscription.connectionUuid().equals(g.connectionUuid()))) {
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("participant_uuid", subscription.uuid());
            payload.put("connection_uuid", subscription.connectionUuid());
            for (Subscription s : subscriptions) {
                if (s.room() == room && s.host()) send(s, "participant_unsubscribed", payload);
            }
        }
    }

    private void requestToJoin(Room room, List<Guest> guests) {
        for (Subscription s : subscriptions) {
            if (s.room() == room && s.host()) send(s, "join_request", Map.of("requesters", requesters(guests)));
        }
    }

    /**
     * Keeps a sent message and pushes it to the room's other sockets, or only to the one device a
     * host's answer names; acks go only to the others.
     */
    private void route(WebSocket from, boolean fromHost, Room room, Map<String, Object> data) {
        String to = null;
        if (!"ack".equals(data.get("type"))) {
            room.messages.add(data);
            if (fromHost) to = answered(room, data);
        }
        for (Subscription subscription : subscriptions) {
            if (subscription.room() == room && subscription.socket() != from && (to == null || to.equals(subscription.uuid()))) {
                subscription.socket().send(json.toJson(Map.of("identifier", subscription.identifier(), "message", data)));
            }
        }
    }

    /**
     * Sends a message of [type] with [payload] to [roomId] as the room's clinician does from a host
     * connection (seeded here, without a socket).
     */
    public synchronized void sendAsHost(String roomId, String type, Map<String, Object> payload) {
        Room room = rooms.get(roomId);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("message_id", UUID.randomUUID().toString());
        message.put("sender_uuid", "clinician-" + room.clinicianId);
        message.put("payload", payload);
        route(null, true, room, message);
    }

    /**
     * A host's answer: admit_join / decline_join let the guest its user_id names in or turn it away
     * (it leaves the waiting room), send_to_waiting_room puts the participant its attendee_id names
     * back there. Returns the uuid of the device the answer is for ("" for none), null for any other message.
     */
    @SuppressWarnings("unchecked")
    private String answered(Room room, Map<String, Object> data) {
        Object type = data.get("type");
        Map<String, Object> payload = data.get("payload") instanceof Map ? (Map<String, Object>) data.get("payload") : Map.of();
        if ("send_to_waiting_room".equals(type)) {
            for (Participant participant : room.participants) {
                if (participant.attendeeId().equals(payload.get("attendee_id"))) {
                    String uuid = participant.name();
                    room.admitted.remove(uuid);
                    for (Subscription s : subscriptions) {
                        if (s.room() == room && s.uuid().equals(uuid) && !s.host()) {
                            Guest guest = new Guest(uuid, s.connectionUuid(), s.userName());
                            room.waiting.add(guest);
                            requestToJoin(room, List.of(guest));
                        }
                    }
                    return uuid;
                }
            }
            return "";
        }
        if (!("admit_join".equals(type) || "decline_join".equals(type))) return null;
        Object userId = payload.get("user_id");
        if (userId != null && room.waiting.removeIf(g -> g.uuid().equals(userId))) {
            ("admit_join".equals(type) ? room.admitted : room.declined).add(String.valueOf(userId));
        }
        return String.valueOf(userId);
    }

    private static List<Map<String, Object>> requesters(List<Guest> guests) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Guest guest : guests) {
            Map<String, Object> requester = new LinkedHashMap<>();
            requester.put("participant_uuid", guest.uuid());
            requester.put("connection_uuid", guest.connectionUuid());
            requester.put("name", guest.name());
            list.add(requester);
        }
        return list;
    }

    /** A message of the server's own to one subscription, with a fresh message id. */
    private void send(Subscription subscription, String type, Object payload) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("message_id", UUID.randomUUID().toString());
        message.put("sender_uuid", null);
        message.put("payload", payload);
        subscription.socket().send(json.toJson(Map.of("identifier", subscription.identifier(), "message", message)));
    }

    // ---- the web sign-in's code exchange (AppAuth posts it as a form, with the client's Basic
    // credentials) and the signed-in clinician's account, read with the access token it hands out.

    /** Access tokens handed out by the code exchange, to the clinician each signs in. */
    private final Map<String, Clinician> accessTokens = new LinkedHashMap<>();
    /** The practice each clinician's account names, by e-mail. */
    private final Map<String, String> practices = new LinkedHashMap<>();

    /** Names the practice that [email]'s clinician (see addClinician) works at, as the account tells it. */
    public synchronized void setClinicianPractice(String email, String practiceName) {
        practices.put(email, practiceName);
    }

    /** The access tokens handed out so far (the clinicians signed in through the web sign-in). */
    public synchronized List<String> accessTokens() {
        return new ArrayList<>(accessTokens.keySet());
    }

    /** PKCE: the code challenge each authorization (by its state) was opened with, then each issued code's. */
    private final Map<String, String> challengesByState = new LinkedHashMap<>();
    private final Map<String, String> challengesByCode = new LinkedHashMap<>();

    private MockResponse signInRoute(RecordedRequest request, String route) {
        HttpUrl url = request.getRequestUrl();
        switch (route) {
            case "GET oauth/authorize":
                // the page itself is served below; its request's PKCE challenge is kept for the code exchange
                if (url.queryParameter("state") != null && url.queryParameter("code_challenge") != null) {
                    challengesByState.put(url.queryParameter("state"), url.queryParameter("code_challenge"));
                }
                return null;
            case "POST oauth/authorize": {
                Map<String, String> form = form(request.getBody().readUtf8());
                MockResponse answer = authorize(form);
                String code = HttpUrl.parse("http://callback/?" + answer.getHeaders().get("Location")
                        .substring(CALLBACK.length() + 1)).queryParameter("code");
                String challenge = challengesByState.remove(form.getOrDefault("state", ""));
                if (code != null && challenge != null) {
                    challengesByCode.put(code, challenge);
                }
                return answer;
            }
            case "POST oauth/token":
                return exchangeCode(form(request.getBody().readUtf8()));
            case "GET api/v1/user":
                return account(request.getHeader("Authorization"));
            default:
                return null;
        }
    }

    /** grant_type=authorization_code with a code the page issued (once) -> a bearer token for its clinician. */
    private MockResponse exchangeCode(Map<String, String> form) {
        if (!"authorization_code".equals(form.get("grant_type"))) {
            return respond(400, Map.of("error", "unsupported_grant_type"));
        }
        Clinician clinician = codes.remove(form.get("code"));
        if (clinician == null || !CALLBACK.equals(form.get("redirect_uri"))) {
            return respond(400, Map.of("error", "invalid_grant", "error_description", "The code is unknown or used"));
        }
        String challenge = challengesByCode.remove(form.get("code"));
        if (challenge != null && !challenge.equals(s256(form.getOrDefault("code_verifier", "")))) {
            return respond(400, Map.of("error", "invalid_grant", "error_description", "The code verifier does not match"));
        }
        String token = "token-" + clinician.id() + "-" + UUID.randomUUID();
        accessTokens.put(token, clinician);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("token_type", "Bearer");
        answer.put("expires_in", 7200);
        return respond(200, answer);
    }

    /** The account of the clinician whose access token the request carries; 401 without a known one. */
    private MockResponse account(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        Clinician clinician = accessTokens.get(token);
        if (clinician == null) {
            throw new Failure(401, 0, "Not signed in");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", clinician.id());
        user.put("practice_name", practices.getOrDefault(clinician.email(), ""));
        user.put("name", clinician.name());
        user.put("user_email", clinician.email());
        user.put("profile_image_url", null);
        return respond(200, user);
    }
    /** RFC 7636's S256: the unpadded base64url SHA-256 of the verifier. */
    private static String s256(String verifier) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
