/*
 * A stand-in for the maker's messaging server (the REST API behind MessagingApi, and its ActionCable
 * socket), which can't be had here: an in-memory server on MockWebServer that speaks the same
 * JSON:API documents at its root and Rails' ActionCable protocol at /websocket. It accepts only the
 * messaging tokens the portal stub issued; each speaks for a portal client, whose messaging user is
 * made on first use. Contacts, conversations and messages are seeded through addContact,
 * addConversation and postMessage; a posted message is pushed to the members' ActivityChannel.
 */
package stubs.messaging;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.portal.PortalStubServer;

public final class MessagingStubServer {
    private static final String ACTIVITY_CHANNEL = "ActivityChannel";

    private final MockWebServer server = new MockWebServer();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final PortalStubServer portal;

    /** The clients' messaging users (made on first use), by portal client id. */
    private final Map<Integer, User> clientUsers = new HashMap<>();
    /** The contacts each client may message, by portal client id. */
    private final Map<Integer, List<User>> contacts = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    /** The sockets' ActivityChannel subscriptions. */
    private final List<Subscription> subscriptions = new ArrayList<>();
    private User supportContact;
    private int nextId = 1;

    private MessagingStubServer(PortalStubServer portal) {
        this.portal = portal;
    }

    /** Starts the server, accepting the messaging tokens [portal] issues. */
    public static MessagingStubServer start(PortalStubServer portal) throws IOException {
        MessagingStubServer messaging = new MessagingStubServer(portal);
        messaging.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return messaging.dispatch(request);
            }
        });
        messaging.server.start();
        portal.offerMessaging();
        return messaging;
    }

    /** The API's base URL, ending with /; the socket is at its websocket path. */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Adds a contact the client may message, with its role (such as "primary clinician") and the
     * contacts it makes a couple with (each then names it too); returns its id, also its user id.
     */
    public synchronized String addContact(int clientId, String name, String role, String... coupleIds) {
        User contact = addUser(name, role, null);
        for (String coupleId : coupleIds) {
            contact.couple.add(users.get(coupleId));
            users.get(coupleId).couple.add(contact);
        }
        contacts.computeIfAbsent(clientId, c -> new ArrayList<>()).add(contact);
        return contact.id;
    }

    /** Makes a user of that name every client's support contact; returns its id. */
    public synchronized String setSupportContact(String name) {
        supportContact = addUser(name, null, null);
        return supportContact.id;
    }

    /** Marks the user away or back, with the away message its conversations show (null for none). */
    public synchronized void setAway(String userId, boolean away, String awayMessage) {
        users.get(userId).away = away;
        users.get(userId).awayMessage = awayMessage;
    }

    /** Opens a conversation between the client and its contacts; returns its id. */
    public synchronized String addConversation(int clientId, String... contactIds) {
        Conversation conversation = new Conversation(String.valueOf(nextId++), System.currentTimeMillis());
        conversation.users.add(clientUser(clientId));
        for (String contactId : contactIds) {
            conversation.users.add(users.get(contactId));
        }
        conversations.put(conversation.id, conversation);
        return conversation.id;
    }

    /**
     * Posts a message of the member [userId] to the conversation, which the sender has then read,
     * and pushes it to the members' subscribed sockets; returns its id.
     */
    public synchronized String postMessage(String conversationId, String userId, String content) {
        Conversation conversation = conversations.get(conversationId);
        User sender = users.get(userId);
        if (conversation == null || !conversation.users.contains(sender)) {
            throw new IllegalArgumentException("User " + userId + " is not in conversation " + conversationId);
        }
        return store(conversation, sender, content, null).id();
    }

    /** Stores the member's message, read by its sender, and pushes it to the other members' sockets (all members' for a seed). */
    private Message store(Conversation conversation, User sender, String content, String localId) {
        Message message = new Message(String.valueOf(nextId++), conversation, sender, content, System.currentTimeMillis(), localId);
        conversation.messages.add(message);
        conversation.updatedAt = message.createdAt();
        conversation.readAt.put(sender.id, message.createdAt());
        push(message, "created", localId == null ? null : sender);
        return message;
    }

    /** Pushes the message event with [status] to the subscribed sockets of its conversation's members but [except]. */
    private void push(Message message, String status, User except) {
        for (Subscription subscription : subscriptions) {
            if (message.conversation().users.contains(subscription.user()) && subscription.user() != except) {
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("action", "message");
                event.put("status", status);
                event.put("payload", Map.of("data", message(message, subscription.user()),
                        "included", List.of(user(message.user()))));
                subscription.socket().send(json.toJson(Map.of("identifier", subscription.identifier(), "message", event)));
            }
        }
    }

    // --- Conversations and messages the app reads and writes ---

    /** The conversation, when [me] is one of its members. */
    private Conversation memberOf(User me, String conversationId) {
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || !conversation.users.contains(me)) {
            throw new Failure(404, "Not found", "No conversation " + conversationId);
        }
        return conversation;
    }

    /** The conversation's messages, latest first, a page[size] (25 by default) at page[number]; reading them marks it read. */
    private MockResponse messages(User me, Conversation conversation, HttpUrl url) {
        int size = Integer.parseInt(orDefault(url.queryParameter("page[size]"), "25"));
        int number = Integer.parseInt(orDefault(url.queryParameter("page[number]"), "1"));
        List<Message> latestFirst = new ArrayList<>(conversation.messages);
        java.util.Collections.reverse(latestFirst);
        List<Message> page = latestFirst.stream().skip((long) (number - 1) * size).limit(size).toList();
        if (number == 1) {
            conversation.readAt.put(me.id, System.currentTimeMillis());
        }
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        page.forEach(m -> included.add(user(m.user())));
        return respond(200, Map.of("data", page.stream().map(m -> message(m, me)).toList(),
                "included", new ArrayList<>(included)));
    }

    private static final long REFUSAL_DELAY_MILLIS = 500;

    /** Whether posted messages are refused as by a server that is down (503, after half a second), for tests of a failed send. */
    private boolean refusingMessages;

    public synchronized void refuseMessages(boolean refuse) {
        refusingMessages = refuse;
    }

    /** The routes answered as by a server that is down. */
    private final Set<String> refusedRoutes = new java.util.HashSet<>();

    /** Whether the route ("GET support_contact", …) is answered with 503 as by a server that is down. */
    public synchronized void refuse(String route, boolean refuse) {
        if (refuse) {
            refusedRoutes.add(route);
        } else {
            refusedRoutes.remove(route);
        }
    }

    /** Stores the posted message (its content and local_id) as [me]'s; an empty one is refused. */
    @SuppressWarnings("unchecked")
    private MockResponse sendMessage(User me, Conversation conversation, RecordedRequest request) {
        if (refusingMessages) {
            // answered after a while, as by a server that is down, so the message shows as being sent first
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", "503");
            error.put("title", "Service unavailable");
            error.put("detail", "Messaging is down");
            return respond(503, Map.of("errors", List.of(error))).setHeadersDelay(REFUSAL_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        }
        Map<String, Object> attributes = (Map<String, Object>) data(request).getOrDefault("attributes", Map.of());
        String content = (String) attributes.get("content");
        if (content == null || content.isBlank()) {
            throw new Failure(422, "Unprocessable entity", "A message needs content");
        }
        Message message = store(conversation, me, content, (String) attributes.get("local_id"));
        return respond(201, Map.of("data", message(message, me), "included", List.of(user(me))));
    }

    /** Opens a conversation between [me] and the users the posted one names (one already open between them is answered instead). */
    @SuppressWarnings("unchecked")
    private MockResponse createConversation(User me, RecordedRequest request) {
        Map<String, Object> relationships = (Map<String, Object>) data(request).getOrDefault("relationships", Map.of());
        Map<String, Object> usersRelationship = (Map<String, Object>) relationships.getOrDefault("users", Map.of());
        Set<User> members = new LinkedHashSet<>();
        members.add(me);
        for (Map<String, Object> identifier : (List<Map<String, Object>>) usersRelationship.getOrDefault("data", List.of())) {
            User user = users.get(String.valueOf(identifier.get("id")));
            if (user == null) {
                throw new Failure(422, "Unprocessable entity", "No user " + identifier.get("id"));
            }
            members.add(user);
        }
        if (members.size() < 2) {
            throw new Failure(422, "Unprocessable entity", "A conversation needs another member");
        }
        Conversation conversation = conversations.values().stream()
                .filter(c -> new LinkedHashSet<>(c.users).equals(members)).findFirst().orElse(null);
        if (conversation == null) {
            conversation = new Conversation(String.valueOf(nextId++), System.currentTimeMillis());
            conversation.users.addAll(members);
            conversations.put(conversation.id, conversation);
        }
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        conversation.users.forEach(u -> included.add(user(u)));
        return respond(201, Map.of("data", conversation(conversation, me), "included", new ArrayList<>(included)));
    }

    /** The posted document's primary resource. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> data(RecordedRequest request) {
        try {
            Map<String, Object> document = (Map<String, Object>) json.fromJson(request.getBody().readUtf8());
            Object data = document == null ? null : document.get("data");
            if (data instanceof Map) {
                return (Map<String, Object>) data;
            }
        } catch (IOException | RuntimeException e) {
            // answered below
        }
        throw new Failure(400, "Bad request", "A JSON:API document with one resource is required");
    }

    /** The comma-separated values of filter[name], or null without one. */
    private static List<String> filter(HttpUrl url, String name) {
        String value = url.queryParameter("filter[" + name + "]");
        return value == null ? null : Arrays.asList(value.split(","));
    }

    /** The text a deleted message is served with. */
    public static final String DELETED_CONTENT = "This message was deleted";

    /**
     * Deletes the message as its sender does: it is served with its deletion time and without its
     * text, and pushed, updated, to the members' subscribed sockets.
     */
    public synchronized void deleteMessage(String conversationId, String messageId) {
        Conversation conversation = conversations.get(conversationId);
        Message message = conversation.messages.stream().filter(m -> m.id().equals(messageId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No message " + messageId + " in " + conversationId));
        conversation.deletedAt.put(messageId, System.currentTimeMillis());
        push(message, "updated", null);
    }

    /** Whether a socket of the client's is subscribed to its events, which are pushed from then on (for tests). */
    public synchronized boolean isListening(int clientId) {
        User me = clientUser(clientId);
        return subscriptions.stream().anyMatch(s -> s.user() == me);
    }

    /** The messages the conversation holds, oldest first (for tests). */
    public synchronized List<String> messages(String conversationId) {
        return conversations.get(conversationId).messages.stream().map(Message::content).toList();
    }

    /** The conversations the client is in, by id (for tests). */
    public synchronized List<String> conversationsOf(int clientId) {
        User me = clientUser(clientId);
        return conversations.values().stream().filter(c -> c.users.contains(me)).map(c -> c.id).toList();
    }

    /** Whether the client has read the conversation's latest message. */
    public synchronized boolean isReadBy(String conversationId, int clientId) {
        Conversation conversation = conversations.get(conversationId);
        return conversation.messages.isEmpty()
                || conversation.readAt.getOrDefault(clientUser(clientId).id, 0L) >= conversation.messages.get(conversation.messages.size() - 1).createdAt();
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        try {
            if (path.equals("websocket")) {
                return new MockResponse().withWebSocketUpgrade(new Socket(authorized(url.queryParameter("access_token"))));
            }
            User me = authorized(bearer(request));
            String route = request.getMethod() + " " + path;
            if (refusedRoutes.contains(route)) {
                throw new Failure(503, "Service unavailable", "Messaging is down");
            }
            if (route.startsWith("GET users/")) {
                return user(me, path.substring("users/".length()));
            }
            if (route.matches("(GET|POST) conversations/[^/]+/messages")) {
                Conversation conversation = memberOf(me, path.split("/")[1]);
                return route.startsWith("GET") ? messages(me, conversation, url) : sendMessage(me, conversation, request);
            }
            if (route.equals("POST conversations")) {
                return createConversation(me, request);
            }
            switch (route) {
                case "GET profile":
                    return respond(200, Map.of("data", profile(me)));
                case "GET contacts":
                    return contacts(me, url);
                case "GET conversations":
                    return conversations(me, url);
                case "GET support_contact":
                    return respond(200, single(supportContact == null ? null : user(supportContact)));
                default:
                    throw new Failure(404, "Not found", "No endpoint " + route);
            }
        } catch (Failure failure) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", String.valueOf(failure.status));
            error.put("title", failure.title);
            error.put("detail", failure.getMessage());
            return respond(failure.status, Map.of("errors", List.of(error)));
        }
    }

    /** The client's contacts with a role that filter[role] lists (all without it), and their couples. */
    private MockResponse contacts(User me, HttpUrl url) {
        String roles = url.queryParameter("filter[role]");
        List<User> selected = contacts.getOrDefault(me.clientId, List.of()).stream()
                .filter(c -> roles == null || Arrays.asList(roles.split(",")).contains(c.role)).toList();
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        if (includes(url).contains("couple")) {
            selected.forEach(c -> c.couple.stream().filter(m -> !selected.contains(m)).forEach(m -> included.add(contact(m))));
        }
        return respond(200, Map.of("data", selected.stream().map(this::contact).toList(), "included", new ArrayList<>(included)));
    }

    /** The client's conversations, latest first, a page[size] (25 by default) at page[number]. */
    private MockResponse conversations(User me, HttpUrl url) {
        int size = Integer.parseInt(orDefault(url.queryParameter("page[size]"), "25"));
        int number = Integer.parseInt(orDefault(url.queryParameter("page[number]"), "1"));
        List<String> ids = filter(url, "ids");
        List<String> userIds = filter(url, "user_ids");
        List<Conversation> page = conversations.values().stream().filter(c -> c.users.contains(me))
                .filter(c -> ids == null || ids.contains(c.id))
                .filter(c -> userIds == null || userIds.stream().allMatch(id -> c.users.stream().anyMatch(u -> u.id.equals(id))))
                .sorted(Comparator.comparingLong((Conversation c) -> c.updatedAt).reversed())
                .skip((long) (number - 1) * size).limit(size).toList();
        List<String> includes = includes(url);
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        for (Conversation conversation : page) {
            if (includes.contains("last_message") && !conversation.messages.isEmpty()) {
                included.add(message(conversation.messages.get(conversation.messages.size() - 1), me));
            }
            if (includes.contains("users")) {
                conversation.users.forEach(u -> included.add(user(u)));
            }
        }
        return respond(200, Map.of("data", page.stream().map(c -> conversation(c, me)).toList(),
                "included", new ArrayList<>(included)));
    }

    /** A user the client can see, with the others of the client's conversations that the user is in. */
    private MockResponse user(User me, String id) {
        User user = users.get(id);
        boolean visible = user == me || user == supportContact
                || contacts.getOrDefault(me.clientId, List.of()).contains(user)
                || conversations.values().stream().anyMatch(c -> c.users.contains(me) && c.users.contains(user));
        if (user == null || !visible) {
            throw new Failure(404, "Not found", "No user " + id);
        }
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        conversations.values().stream().filter(c -> c.users.contains(me) && c.users.contains(user))
                .forEach(c -> c.users.stream().filter(u -> u != user).forEach(u -> included.add(user(u))));
        return respond(200, Map.of("data", user(user), "included", new ArrayList<>(included)));
    }

    /** The client's profile: its user, and the conversations with messages it hasn't read. */
    private Map<String, Object> profile(User me) {
        List<String> unread = conversations.values().stream()
                .filter(c -> c.users.contains(me) && c.messages.stream()
                        .anyMatch(m -> m.user() != me && m.createdAt() > c.readAt.getOrDefault(me.id, 0L)))
                .map(c -> c.id).toList();
        return resource("profiles", me.id, Map.of("name", me.name, "unread_conversation_ids", unread), Map.of());
    }

    private Map<String, Object> user(User user) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("name", user.name);
        if (user.clientId != null) {
            attributes.put("external_scope", "client");
            attributes.put("external_id", String.valueOf(user.clientId));
        } else if (user.role != null) {
            attributes.put("external_scope", "staff");
            attributes.put("external_id", user.id);
        }
        attributes.put("is_away", user.away);
        attributes.put("away_message", user.awayMessage);
        return resource("users", user.id, attributes, Map.of());
    }

    private Map<String, Object> contact(User contact) {
        Map<String, Object> relationships = contact.couple.isEmpty() ? Map.of()
                : Map.of("couple", Map.of("data", contact.couple.stream().map(m -> Map.of("type", "contacts", "id", m.id)).toList()));
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("name", contact.name);
        attributes.put("role", contact.role);
        attributes.put("external_scope", "staff");
        attributes.put("external_id", contact.id);
        return resource("contacts", contact.id, attributes, relationships);
    }

    /** The conversation as [viewer] sees it: its own read time, and the other members'. */
    private Map<String, Object> conversation(Conversation conversation, User viewer) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("updated_at", timestamp(conversation.updatedAt));
        if (conversation.readAt.containsKey(viewer.id)) {
            attributes.put("read_at", timestamp(conversation.readAt.get(viewer.id)));
        }
        Map<String, Object> counterpartReadAt = new LinkedHashMap<>();
        conversation.readAt.forEach((userId, readAt) -> {
            if (!userId.equals(viewer.id)) {
                counterpartReadAt.put(userId, timestamp(readAt));
            }
        });
        attributes.put("counterpart_read_at", counterpartReadAt);
        Map<String, Object> relationships = new LinkedHashMap<>();
        relationships.put("users", many(conversation.users.stream().map(this::user).toList()));
        if (!conversation.messages.isEmpty()) {
            relationships.put("last_message", one(message(conversation.messages.get(conversation.messages.size() - 1), viewer)));
        }
        return resource("conversations", conversation.id, attributes, relationships);
    }

    /** The message as [viewer] sees it: is_own when the viewer wrote it. */
    private Map<String, Object> message(Message message, User viewer) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        Long deletedAt = message.conversation().deletedAt.get(message.id());
        // a deleted message keeps its place but not its text
        attributes.put("content", deletedAt == null ? message.content() : DELETED_CONTENT);
        attributes.put("created_at", timestamp(message.createdAt()));
        if (deletedAt != null) {
            attributes.put("deleted_at", timestamp(deletedAt));
        }
        attributes.put("is_own", message.user() == viewer);
        attributes.put("is_system", false);
        if (message.localId() != null && message.user() == viewer) {
            attributes.put("local_id", message.localId());
        }
        return resource("messages", message.id(), attributes, Map.of(
                "conversation", Map.of("data", Map.of("type", "conversations", "id", message.conversation().id)),
                "user", one(user(message.user()))));
    }

    private static Map<String, Object> resource(String type, String id, Map<String, Object> attributes,
            Map<String, Object> relationships) {
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("type", type);
        resource.put("id", id);
        resource.put("attributes", attributes);
        if (!relationships.isEmpty()) {
            resource.put("relationships", relationships);
        }
        return resource;
    }

    private static Map<String, Object> one(Map<String, Object> resource) {
        return Map.of("data", Map.of("type", resource.get("type"), "id", resource.get("id")));
    }

    private static Map<String, Object> many(List<Map<String, Object>> resources) {
        return Map.of("data", resources.stream().map(r -> Map.of("type", r.get("type"), "id", r.get("id"))).toList());
    }

    /** A document whose data is one resource or null. */
    private static Map<String, Object> single(Map<String, Object> resource) {
        Map<String, Object> document = new HashMap<>();
        document.put("data", resource);
        return document;
    }

    private static List<String> includes(HttpUrl url) {
        return Arrays.asList(orDefault(url.queryParameter("include"), "").split(","));
    }

    private static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private static String timestamp(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    private User addUser(String name, String role, Integer clientId) {
        User user = new User(String.valueOf(nextId++), name, role, clientId);
        users.put(user.id, user);
        return user;
    }

    /** The client's messaging user, named as the portal names the client. */
    private User clientUser(int clientId) {
        User user = clientUsers.get(clientId);
        if (user == null) {
            user = addUser(portal.clientName(clientId), null, clientId);
            clientUsers.put(clientId, user);
        }
        return user;
    }

    private static String bearer(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring("Bearer ".length()) : null;
    }

    /** The messaging user of the client a portal-issued messaging token speaks for; 401 for any other token. */
    private User authorized(String token) {
        Integer clientId = portal.messagingTokenClient(token);
        if (clientId == null) {
            throw new Failure(401, "Unauthorized", "A valid messaging token is required");
        }
        return clientUser(clientId);
    }

    private MockResponse respond(int status, Object document) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/vnd.api+json")
                .setBody(json.toJson(document));
    }

    /** One ActionCable connection of a user: welcomed on open, subscribing to ActivityChannel only. */
    private final class Socket extends WebSocketListener {
        private final User user;

        Socket(User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send(json.toJson(Map.of("type", "welcome")));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (MessagingStubServer.this) {
                try {
                    Map<String, Object> command = (Map<String, Object>) json.fromJson(text);
                    String identifier = (String) command.get("identifier");
                    Object channel = ((Map<String, Object>) json.fromJson(identifier)).get("channel");
                    if ("subscribe".equals(command.get("command"))) {
                        boolean known = ACTIVITY_CHANNEL.equals(channel);
                        if (known) {
                            subscriptions.add(new Subscription(webSocket, user, identifier));
                        }
                        webSocket.send(json.toJson(Map.of("type", known ? "confirm_subscription" : "reject_subscription",
                                "identifier", identifier)));
                    } else if ("unsubscribe".equals(command.get("command"))) {
                        subscriptions.removeIf(s -> s.socket() == webSocket && s.identifier().equals(identifier));
                    }
                } catch (IOException | RuntimeException e) {
                    // ActionCable ignores a command it can't read
                }
            }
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
            synchronized (MessagingStubServer.this) {
                subscriptions.removeIf(s -> s.socket() == webSocket);
            }
        }
    }

    /** An error answer: its HTTP status, title and detail. */
    private static final class Failure extends RuntimeException {
        final int status;
        final String title;

        Failure(int status, String title, String detail) {
            super(detail);
            this.status = status;
            this.title = title;
        }
    }

    /** A messaging user: a client's (with its portal client id) or a contact (with its role and couple). */
    private static final class User {
        final String id;
        final String name;
        final String role;
        final Integer clientId;
        final List<User> couple = new ArrayList<>();
        boolean away;
        String awayMessage;

        User(String id, String name, String role, Integer clientId) {
            this.id = id;
            this.name = name;
            this.role = role;
            this.clientId = clientId;
        }
    }

    private static final class Conversation {
        final String id;
        final List<User> users = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        /** When each member last read it, by user id. */
        final Map<String, Long> readAt = new HashMap<>();
        /** When each deleted message was deleted, by message id. */
        final Map<String, Long> deletedAt = new HashMap<>();
        long updatedAt;

        Conversation(String id, long updatedAt) {
            this.id = id;
            this.updatedAt = updatedAt;
        }
    }

    private record Message(String id, Conversation conversation, User user, String content, long createdAt, String localId) {
    }

    private record Subscription(WebSocket socket, User user, String identifier) {
    }
}
