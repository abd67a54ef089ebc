/*
 * A stand-in for the maker's portal server (the client portal REST API behind ClientPortalApi),
 * which can't be had here: an in-memory server on MockWebServer that speaks the same JSON:API
 * documents under /client-portal-api/. Its accounts, clients and practices are seeded through
 * addClient; sign-in links are "sent" by keeping their tokens for sentSignInTokens. It also issues
 * the messaging tokens (at the practice URL's messaging/tokens) that the messaging stub accepts.
 */
package stubs.portal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class PortalStubServer {
    private static final String BASE = "/client-portal-api/";
    private static final String GOOGLE_ISSUER = "https://accounts.google.com";
    private static final long SIGN_IN_TOKEN_MILLIS = 15 * 60_000L;
    private static final long ACCESS_TOKEN_MILLIS = 60 * 60_000L;
    private static final long MESSAGING_TOKEN_MILLIS = 10 * 60_000L;
    /** Appointment times as the app reads them: seconds, with an RFC 822 offset. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final MockWebServer server = new MockWebServer();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);

    private final Map<String, Practice> practices = new LinkedHashMap<>();
    private final List<ClientAccess> accesses = new ArrayList<>();
    /** Unused sign-in tokens, and the tokens each e-mail was sent. */
    private final Map<String, SignIn> signIns = new HashMap<>();
    private final Map<String, List<String>> sentTokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, ClientAccess> refreshTokens = new HashMap<>();
    private final Map<String, MessagingToken> messagingTokens = new HashMap<>();
    private int nextId = 1;
    /** When the last client was made; a client added later is newer by at least a millisecond. */
    private Instant lastClientCreated = Instant.EPOCH;
    /** Whether the practices offer secure messaging: once a messaging server runs beside this one. */
    private boolean messagingOffered;
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<Announcement> announcements = new ArrayList<>();
    /** When the client read each announcement, by its id. */
    private final Map<Integer, Instant> announcementsRead = new HashMap<>();
    /** The routes refused with an error for the user, and its title. */
    private final Map<String, String> refusedRoutes = new HashMap<>();
    /** The routes answered late, and by how many milliseconds. */
    private final Map<String, Long> delayedRoutes = new HashMap<>();
    /** How many times the app asked for each route. */
    private final Map<String, Integer> routeRequests = new HashMap<>();
    /** Billing: the clients who may see it, the practices that take cards, items, cards and payments. */
    private final Set<Integer> billingClients = new java.util.HashSet<>();
    private final Set<String> cardPractices = new java.util.HashSet<>();
    private final List<BillingItem> billingItems = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();

    private PortalStubServer() {
    }

    public static PortalStubServer start() throws IOException {
        PortalStubServer portal = new PortalStubServer();
        portal.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = portal.dispatch(request);
                Long delay = portal.delayOf(request);
                return delay == null ? response : response.setHeadersDelay(delay, TimeUnit.MILLISECONDS);
            }
        });
        portal.server.start();
        return portal;
    }

    /** The API's base URL, ending with /client-portal-api/. */
    public String url() {
        return server.url(BASE).toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Adds a client named "First Last" to the practice (made on first use), reached by the e-mail's
     * access to that practice; returns the client's id.
     */
    public synchronized int addClient(String email, String name, String practiceName) {
        Practice practice = practices.computeIfAbsent(practiceName, n -> new Practice(nextId++, n, new LinkedHashMap<>()));
        ClientAccess access = accesses.stream()
                .filter(a -> a.email.equalsIgnoreCase(email) && a.practice == practice).findFirst().orElse(null);
        if (access == null) {
            access = new ClientAccess(nextId++, email, practice);
            accesses.add(access);
        }
        String[] names = name.split(" ", 2);
        Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        lastClientCreated = now.isAfter(lastClientCreated) ? now : lastClientCreated.plusMillis(1);
        Client client = new Client(nextId++, names[0], names.length > 1 ? names[1] : null, lastClientCreated.toString());
        access.clients.add(client);
        return client.id();
    }

    /**
     * Books an appointment for the client from start to end, with its confirmation status
     * ("confirmed", "pending", "cancelled", …), with the practice's first clinician and office if
     * any are seeded; returns its id.
     */
    public synchronized int addAppointment(int clientId, Instant start, Instant end, String status) {
        int practiceId = accesses.stream().filter(a -> a.clients.stream().anyMatch(c -> c.id() == clientId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No client " + clientId)).practice.id();
        Appointment appointment = new Appointment(nextId++, clientId, start, end, status);
        appointments.add(appointment);
        clinicians.stream().filter(c -> c.practiceId() == practiceId).findFirst()
                .ifPresent(c -> appointmentClinicians.put(appointment.id(), c.id()));
        offices.stream().filter(o -> o.practiceId() == practiceId).findFirst()
                .ifPresent(o -> appointmentOffices.put(appointment.id(), o.id()));
        return appointment.id();
    }

    /** Posts an announcement of the practice to the client, unread; returns its id. */
    public synchronized int addAnnouncement(int clientId, String title, String message) {
        Announcement announcement = new Announcement(nextId++, clientId, title, message, Instant.now());
        announcements.add(announcement);
        return announcement.id();
    }

    /** Whether the client has marked the announcement read. */
    public synchronized boolean isAnnouncementRead(int id) {
        return announcementsRead.containsKey(id);
    }

    /**
     * Sets one of the practice's portal settings, served as the practices resource's attribute of
     * that name (announcementsAvailable, telehealthEnabled, isClientAllowedToCancelAppt,
     * clientCancellableHrs, …); a null value drops it, so the app reads it as not set.
     */
    public synchronized void setPracticeSetting(String practiceName, String name, Object value) {
        Practice practice = practices.get(practiceName);
        if (practice == null) {
            throw new IllegalArgumentException("No practice " + practiceName);
        }
        if (name.equals("fullName") || name.equals("practiceUrl")) {
            throw new IllegalArgumentException(name + " is not a setting");
        }
        if (value == null) {
            practice.settings().remove(name);
        } else {
            practice.settings().put(name, value);
        }
    }

    /** How many times the app asked for the route ("GET environment", …). */
    public synchronized int requests(String route) {
        return routeRequests.getOrDefault(route, 0);
    }

    /**
     * Refuses the route ("GET environment", …) from now on with the portal's error meant for the
     * user (a 400 whose error has code 104 and this title), until it is called again with a null title.
     */
    public synchronized void refuse(String route, String title) {
        if (title == null) {
            refusedRoutes.remove(route);
        } else {
            refusedRoutes.put(route, title);
        }
    }

    /**
     * Answers the route ("GET document-requests/7.pdf", …) from now on only after [millis], as a
     * slow network does, until it is called again with 0.
     */
    public synchronized void delay(String route, long millis) {
        if (millis == 0) {
            delayedRoutes.remove(route);
        } else {
            delayedRoutes.put(route, millis);
        }
    }

    // Appointments: cancelling, group appointments -------------------------------------------

    private final Set<Integer> groupAppointments = new java.util.HashSet<>();

    /**
     * Whether the practice's clients may cancel their appointments in the app
     * (isClientAllowedToCancelAppt), and up to how many hours before the start
     * (clientCancellableHrs).
     */
    public synchronized void setCancelling(String practiceName, boolean allowed, int hours) {
        setPracticeSetting(practiceName, "isClientAllowedToCancelAppt", allowed);
        setPracticeSetting(practiceName, "clientCancellableHrs", String.valueOf(hours));
    }

    /** Books the client into the clinician's group appointment at the office; returns its id. */
    public synchronized int addGroupAppointment(int clientId, int clinicianId, int officeId, Instant start, Instant end,
            String status) {
        int id = addAppointment(clientId, clinicianId, officeId, start, end, status);
        groupAppointments.add(id);
        return id;
    }

    // Appointments: video (telehealth) appointments -----------------------------------------

    private final Map<Integer, String> videoAppointments = new java.util.HashMap<>();

    /**
     * Books the client a video appointment held at the practice's video location; its
     * videoAppointmentUrl is the telehealth link that opens the call. Returns its id.
     */
    public synchronized int addVideoAppointment(int clientId, Instant start, Instant end, String status, String videoUrl) {
        int id = addAppointment(clientId, start, end, status);
        videoAppointments.put(id, videoUrl);
        return id;
    }

    /** The appointment's confirmation status now; null for an unknown appointment. */
    public synchronized String appointmentStatus(int id) {
        return appointments.stream().filter(a -> a.id() == id).map(Appointment::status).findFirst().orElse(null);
    }

    /** The client's appointments, each as its start (an ISO instant) and status, in booking order. */
    public synchronized List<String> appointmentsOf(int clientId) {
        return appointments.stream().filter(a -> a.clientId() == clientId).map(a -> a.start() + " " + a.status()).toList();
    }

    /**
     * DELETE appointments/{id} or group-appointments/{id}: the bearer's client cancels its own
     * appointment, where its practice allows it and while the appointment starts later than the
     * allowed hours from now; the appointment stays, cancelled, as the answer shows.
     */
    private MockResponse cancelAppointment(RecordedRequest request, String route) {
        ClientAccess access = authorized(request);
        boolean group = route.startsWith("DELETE group-");
        String id = route.substring(route.lastIndexOf('/') + 1);
        Appointment appointment = appointments.stream()
                .filter(a -> String.valueOf(a.id()).equals(id) && groupAppointments.contains(a.id()) == group)
                .filter(a -> access.clients.stream().anyMatch(c -> c.id() == a.clientId()))
                .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No appointment " + id));
        Map<String, Object> settings = access.practice.settings();
        if (!Boolean.TRUE.equals(settings.get("isClientAllowedToCancelAppt"))) {
            throw new Failure(403, "Forbidden", "The practice does not let clients cancel appointments");
        }
        long hours = Long.parseLong((String) settings.get("clientCancellableHrs"));
        if (!Instant.now().plusSeconds(hours * 3600).isBefore(appointment.start())) {
            throw new Failure(422, "Unprocessable entity", "Appointments can be cancelled up to " + hours + " hours before they start");
        }
        if (appointment.status().contains("cancelled")) {
            throw new Failure(422, "Unprocessable entity", "The appointment is cancelled already");
        }
        Appointment cancelled = new Appointment(appointment.id(), appointment.clientId(), appointment.start(),
                appointment.end(), "cancelled");
        appointments.set(appointments.indexOf(appointment), cancelled);
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        Map<String, Object> data = appointment(cancelled, included);
        return respond(200, Map.of("data", data, "included", new ArrayList<>(included)));
    }

    // Appointments: requesting one (clinicians, services, offices, slots, reservations) ----------

    private static final java.time.format.DateTimeFormatter SLOT_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    private static final long RESERVATION_MILLIS = 10 * 60_000L;
    /** The zone the practice keeps its hours in. */
    private static final java.time.ZoneId PRACTICE_ZONE = ZoneOffset.UTC;
    private final List<Clinician> clinicians = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final List<Office> offices = new ArrayList<>();
    private final List<Reservation> reservations = new ArrayList<>();
    /** The clinician and the office each appointment books, by appointment id. */
    private final Map<Integer, Integer> appointmentClinicians = new HashMap<>();
    private final Map<Integer, Integer> appointmentOffices = new HashMap<>();

    /** Working hours, the same each weekday given (1 Monday … 7 Sunday), from and to as "HH:mm". */
    public record Hours(Set<Integer> weekdays, String from, String to) {
        java.time.LocalTime start() { return java.time.LocalTime.parse(from); }
        java.time.LocalTime end() { return java.time.LocalTime.parse(to); }
    }

    private record Clinician(int id, int practiceId, String firstName, String lastName, Hours hours) {
    }

    private record Service(int id, int practiceId, String code, String description, int minutes, List<Integer> clinicianIds) {
    }

    private record Office(int id, int practiceId, String name, String street, String city, String state, String zip,
            boolean video, Hours hours, List<Integer> clinicianIds) {
    }

    private record Reservation(int id, int clientId, int clinicianId, int serviceId, int officeId, Instant start,
            Instant end, long expiresAt) {
    }

    /** A clinician of the practice who takes requests in the hours given; returns its id. */
    public synchronized int addClinician(String practiceName, String name, Hours hours) {
        String[] names = name.split(" ", 2);
        Clinician clinician = new Clinician(nextId++, practice(practiceName).id(), names[0],
                names.length > 1 ? names[1] : "", hours);
        clinicians.add(clinician);
        return clinician.id();
    }

    /** A service (CPT code) the clinicians offer, lasting the minutes given; returns its id. */
    public synchronized int addService(String practiceName, String code, String description, int minutes,
            int... clinicianIds) {
        Service service = new Service(nextId++, practice(practiceName).id(), code, description, minutes,
                java.util.Arrays.stream(clinicianIds).boxed().toList());
        services.add(service);
        return service.id();
    }

    /** An office of the practice (a video office has no address), open in the hours given to the clinicians. */
    public synchronized int addOffice(String practiceName, String name, String street, String city, String state,
            String zip, boolean video, Hours hours, int... clinicianIds) {
        Office office = new Office(nextId++, practice(practiceName).id(), name, street, city, state, zip, video, hours,
                java.util.Arrays.stream(clinicianIds).boxed().toList());
        offices.add(office);
        return office.id();
    }

    /** Books the clinician at the office for the client from start to end; returns the appointment's id. */
    public synchronized int addAppointment(int clientId, int clinicianId, int officeId, Instant start, Instant end,
            String status) {
        int id = addAppointment(clientId, start, end, status);
        appointmentClinicians.put(id, clinicianId);
        appointmentOffices.put(id, officeId);
        return id;
    }

    private Practice practice(String practiceName) {
        Practice practice = practices.get(practiceName);
        if (practice == null) throw new IllegalArgumentException("No practice " + practiceName);
        return practice;
    }

    private MockResponse bookingRoute(RecordedRequest request, String route) {
        switch (route) {
            case "GET clinicians":
                return clinicians(request);
            case "GET cpt-codes":
                return cptCodes(request);
            case "GET offices":
                return officesOf(request);
            case "GET slots":
                return slots(request);
            case "POST reservations":
                return reserve(request);
            case "POST appointments":
                return requestAppointment(request);
            default:
                return null;
        }
    }

    /** The clinicians of the bearer's practice who take requests. */
    private MockResponse clinicians(RecordedRequest request) {
        ClientAccess access = authorized(request);
        return respond(200, Map.of("data", clinicians.stream().filter(c -> c.practiceId() == access.practice.id())
                .map(this::clinician).toList()));
    }

    private Map<String, Object> clinician(Clinician c) {
        return resource("clinicians", c.id(), Map.of("firstName", c.firstName(), "lastName", c.lastName()), Map.of());
    }

    /** The services the clinician (filter[clinicianId]) offers. */
    private MockResponse cptCodes(RecordedRequest request) {
        Clinician clinician = clinician(authorized(request), request.getRequestUrl().queryParameter("filter[clinicianId]"));
        return respond(200, Map.of("data", services.stream().filter(s -> s.clinicianIds().contains(clinician.id()))
                .map(s -> resource("cptCodes", s.id(), Map.of("code", s.code(), "description", s.description(),
                        "duration", s.minutes(), "callToBook", false), Map.of())).toList()));
    }

    /** The offices where the clinician (filter[clinicianId]) offers the service (filter[cptCodeId]). */
    private MockResponse officesOf(RecordedRequest request) {
        ClientAccess access = authorized(request);
        Clinician clinician = clinician(access, request.getRequestUrl().queryParameter("filter[clinicianId]"));
        service(clinician, request.getRequestUrl().queryParameter("filter[cptCodeId]"));
        return respond(200, Map.of("data", offices.stream().filter(o -> o.clinicianIds().contains(clinician.id()))
                .map(this::office).toList()));
    }

    private Map<String, Object> office(Office o) {
        return resource("offices", o.id(), Map.of("name", o.name(), "street", o.street(), "city", o.city(),
                "state", o.state(), "zip", o.zip(), "isVideo", o.video()), Map.of());
    }

    /**
     * The free slots from filter[startDate] to filter[endDate] in filter[timeZone], a slots resource
     * a day: the hours both the clinician and the office keep, cut into the service's length, less
     * what the clinician has booked or someone holds, and less what has begun.
     */
    private MockResponse slots(RecordedRequest request) {
        ClientAccess access = authorized(request);
        okhttp3.HttpUrl url = request.getRequestUrl();
        Clinician clinician = clinician(access, url.queryParameter("filter[clinicianId]"));
        Service service = service(clinician, url.queryParameter("filter[cptCodeId]"));
        Office office = office(clinician, url.queryParameter("filter[officeId]"));
        java.time.ZoneId zone;
        Instant from;
        Instant to;
        try {
            zone = java.time.ZoneId.of(url.queryParameter("filter[timeZone]"));
            from = java.time.ZonedDateTime.parse(url.queryParameter("filter[startDate]"), SLOT_TIME).toInstant();
            to = java.time.ZonedDateTime.parse(url.queryParameter("filter[endDate]"), SLOT_TIME).toInstant();
        } catch (RuntimeException e) {
            throw new Failure(400, "Bad request", "filter[startDate], filter[endDate] and filter[timeZone] are required");
        }
        Map<java.time.LocalDate, List<Map<String, Object>>> days = new java.util.TreeMap<>();
        for (java.time.LocalDate day = from.atZone(PRACTICE_ZONE).toLocalDate();
                !day.isAfter(to.atZone(PRACTICE_ZONE).toLocalDate()); day = day.plusDays(1)) {
            for (Instant start : freeStarts(clinician, service, office, day)) {
                if (start.isBefore(from) || start.isAfter(to)) continue;
                days.computeIfAbsent(start.atZone(zone).toLocalDate(), d -> new ArrayList<>()).add(Map.of(
                        "startDate", SLOT_TIME.format(start.atZone(zone)),
                        "endDate", SLOT_TIME.format(start.plusSeconds(service.minutes() * 60L).atZone(zone)),
                        "callToBook", false));
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        days.forEach((day, free) -> data.add(resource("slots", nextId++, Map.of("date", day.toString(), "slots", free), Map.of())));
        return respond(200, Map.of("data", data));
    }

    /** The free starts on the day, the hours being the practice's (in its zone). */
    private List<Instant> freeStarts(Clinician clinician, Service service, Office office, java.time.LocalDate day) {
        int weekday = day.getDayOfWeek().getValue();
        List<Instant> starts = new ArrayList<>();
        if (!clinician.hours().weekdays().contains(weekday) || !office.hours().weekdays().contains(weekday)) return starts;
        java.time.LocalTime open = max(clinician.hours().start(), office.hours().start());
        java.time.LocalTime close = min(clinician.hours().end(), office.hours().end());
        for (java.time.LocalTime t = open; !t.plusMinutes(service.minutes()).isAfter(close) && !t.isBefore(open);
                t = t.plusMinutes(service.minutes())) {
            Instant start = day.atTime(t).atZone(PRACTICE_ZONE).toInstant();
            if (start.isAfter(Instant.now()) && isFree(clinician.id(), start, start.plusSeconds(service.minutes() * 60L), 0)) {
                starts.add(start);
            }
            if (t.plusMinutes(service.minutes()).isBefore(t)) break;
        }
        return starts;
    }

    /** Whether nothing the clinician has booked, and no reservation but [ownReservation], overlaps. */
    private boolean isFree(int clinicianId, Instant start, Instant end, int ownReservation) {
        boolean booked = appointments.stream().anyMatch(a -> Integer.valueOf(clinicianId).equals(appointmentClinicians.get(a.id()))
                && !a.status().contains("cancelled") && a.start().isBefore(end) && start.isBefore(a.end()));
        boolean held = reservations.stream().anyMatch(r -> r.id() != ownReservation && r.clinicianId() == clinicianId
                && r.expiresAt() > System.currentTimeMillis() && r.start().isBefore(end) && start.isBefore(r.end()));
        return !booked && !held;
    }

    /** Holds a free slot (clinicianId, cptCodeId, officeId, startDate) for the bearer's client for ten minutes; 422 once it is taken. */
    private MockResponse reserve(RecordedRequest request) {
        ClientAccess access = authorized(request);
        Map<String, Object> attributes = attributes(request, "reservations");
        Clinician clinician = clinician(access, String.valueOf(attributes.get("clinicianId")));
        Service service = service(clinician, String.valueOf(attributes.get("cptCodeId")));
        Office office = office(clinician, String.valueOf(attributes.get("officeId")));
        Instant start;
        try {
            start = java.time.ZonedDateTime.parse(String.valueOf(attributes.get("startDate")), SLOT_TIME).toInstant();
        } catch (RuntimeException e) {
            throw new Failure(422, "Invalid start", "startDate is not a time", "/data/attributes/startDate");
        }
        boolean offered = freeStarts(clinician, service, office, start.atZone(PRACTICE_ZONE).toLocalDate()).contains(start);
        if (!offered) {
            throw new Failure(422, "Slot taken", "The time is no longer available", "/data/attributes/startDate");
        }
        Reservation reservation = new Reservation(nextId++, access.clients.get(0).id(), clinician.id(), service.id(),
                office.id(), start, start.plusSeconds(service.minutes() * 60L), System.currentTimeMillis() + RESERVATION_MILLIS);
        reservations.add(reservation);
        return respond(201, Map.of("data", resource("reservations", reservation.id(), Map.of(
                "startDate", TIME.format(reservation.start()), "endDate", TIME.format(reservation.end())), Map.of())));
    }

    /**
     * Requests an appointment (attributes from, to, clientId) in the slot the client holds: a
     * pending appointment with the held clinician; 422 without a live reservation for it.
     */
    private MockResponse requestAppointment(RecordedRequest request) {
        ClientAccess access = authorized(request);
        Map<String, Object> attributes = attributes(request, "appointments");
        Object booking = attributes.get("attributes") instanceof Map ? attributes.get("attributes") : attributes;
        Instant start;
        try {
            start = java.time.ZonedDateTime.parse(String.valueOf(((Map<?, ?>) booking).get("from")), SLOT_TIME).toInstant();
        } catch (RuntimeException e) {
            throw new Failure(422, "Invalid start", "from is not a time", "/data/attributes/from");
        }
        Reservation reservation = reservations.stream()
                .filter(r -> access.clients.stream().anyMatch(c -> c.id() == r.clientId()) && r.start().equals(start)
                        && r.expiresAt() > System.currentTimeMillis())
                .findFirst().orElseThrow(() -> new Failure(422, "Not reserved", "The time is not held for the client", "/data/attributes/from"));
        reservations.remove(reservation);
        if (!isFree(reservation.clinicianId(), reservation.start(), reservation.end(), reservation.id())) {
            throw new Failure(422, "Slot taken", "The time is no longer available", "/data/attributes/from");
        }
        int id = addAppointment(reservation.clientId(), reservation.clinicianId(), reservation.officeId(), reservation.start(),
                reservation.end(), "pending");
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        Map<String, Object> data = appointment(appointments.stream().filter(a -> a.id() == id).findFirst().orElseThrow(), included);
        return respond(201, Map.of("data", data, "included", new ArrayList<>(included)));
    }

    private Clinician clinician(ClientAccess access, String id) {
        return clinicians.stream().filter(c -> String.valueOf(c.id()).equals(id) && c.practiceId() == access.practice.id())
                .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No clinician " + id));
    }

    private Service service(Clinician clinician, String id) {
        return services.stream().filter(s -> String.valueOf(s.id()).equals(id) && s.clinicianIds().contains(clinician.id()))
                .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No service " + id + " of the clinician"));
    }

    private Office office(Clinician clinician, String id) {
        return offices.stream().filter(o -> String.valueOf(o.id()).equals(id) && o.clinicianIds().contains(clinician.id()))
                .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No office " + id + " of the clinician"));
    }

    private static java.time.LocalTime max(java.time.LocalTime a, java.time.LocalTime b) {
        return a.isAfter(b) ? a : b;
    }

    private static java.time.LocalTime min(java.time.LocalTime a, java.time.LocalTime b) {
        return a.isBefore(b) ? a : b;
    }

    // ------------------------------------------------------------------------------------------

    /** The client may see billing (its billingDocumentsAccess). */
    public synchronized void openBilling(int clientId) {
        billingClients.add(clientId);
    }

    /** The practice takes card payments (hasCustomStripeAccount, with a publishable key). */
    public synchronized void acceptCards(String practiceName) {
        cardPractices.add(practiceName);
    }

    /**
     * Bills the client: an "Invoice", "Statement" or "Superbill" of the amount, dated; returns its
     * id. Invoices make up the balance due.
     */
    public synchronized int addBillingItem(int clientId, String type, String name, double amount, Instant date) {
        BillingItem item = new BillingItem(nextId++, clientId, type, name, amount, date);
        billingItems.add(item);
        return item.id;
    }

    /** Puts a card on file for the client; returns its id. A default card takes over the default. */
    public synchronized int addCard(int clientId, String brand, String last4, int expMonth, int expYear, boolean isDefault) {
        Card card = new Card(nextId++, clientId, brand, last4, expMonth, expYear, "tok_seed_" + nextId);
        cards.add(card);
        if (isDefault || cards.stream().noneMatch(c -> c.clientId == clientId && c.isDefault)) {
            makeDefault(card);
        }
        return card.id;
    }

    /** The client pays part of an invoice some other way (at the office): it lowers what is due. */
    public synchronized void payInvoice(int clientId, int invoiceId, double amount) {
        BillingItem invoice = billingItems.stream().filter(i -> i.id == invoiceId && i.clientId == clientId).findFirst().orElseThrow();
        invoice.remaining = Math.max(0, Math.round((invoice.remaining - amount) * 100) / 100.0);
        payments.add(new Payment(nextId++, clientId, amount));
    }

    /** What the client owes: the unpaid amounts of its invoices. */
    public synchronized double balance(int clientId) {
        return billingItems.stream().filter(i -> i.clientId == clientId && i.type.equals("Invoice"))
                .mapToDouble(i -> i.remaining).sum();
    }

    /** What is left to pay of the billing item. */
    public synchronized double remainingAmount(int itemId) {
        return billingItems.stream().filter(i -> i.id == itemId).findFirst().orElseThrow().remaining;
    }

    /** The client's cards on file as "brand last4", the default one marked " (default)". */
    public synchronized List<String> cards(int clientId) {
        return cards.stream().filter(c -> c.clientId == clientId)
                .map(c -> c.brand + " " + c.last4 + (c.isDefault ? " (default)" : "")).toList();
    }

    /** The amounts of the client's payments, oldest first. */
    public synchronized List<Double> payments(int clientId) {
        return payments.stream().filter(p -> p.clientId() == clientId).map(Payment::amount).toList();
    }

    /** The sign-in tokens sent to the e-mail so far, oldest first. */
    public synchronized List<String> sentSignInTokens(String email) {
        return new ArrayList<>(sentTokens.getOrDefault(email.toLowerCase(), List.of()));
    }

    /** The practices offer secure messaging from now on. */
    public synchronized void offerMessaging() {
        messagingOffered = true;
    }

    /** The id the portal's profile links name the client by. */
    public static String hashedId(int clientId) {
        return Integer.toHexString(Integer.reverse(clientId * 0x9E3779B1));
    }

    /** Whether the client access that opens the client has accepted the licence agreement. */
    public synchronized boolean eulaAccepted(int clientId) {
        return accesses.stream().anyMatch(a -> a.eulaAccepted && a.clients.stream().anyMatch(c -> c.id() == clientId));
    }

    /** The client a messaging token issued here speaks for; null for an unknown or expired token. */
    public synchronized Integer messagingTokenClient(String token) {
        MessagingToken messagingToken = token == null ? null : messagingTokens.get(token);
        return messagingToken == null || messagingToken.expiresAt() < System.currentTimeMillis()
                ? null : messagingToken.clientId();
    }

    /** The client's name, "First Last"; null for an unknown client. */
    public synchronized String clientName(int clientId) {
        return accesses.stream().flatMap(a -> a.clients.stream()).filter(c -> c.id() == clientId).findFirst()
                .map(c -> c.lastName() == null ? c.firstName() : c.firstName() + " " + c.lastName()).orElse(null);
    }

    /**
     * An id token as the Google sign-in stand-in issues it: a JWT-like, unsigned string whose
     * payload names the account's e-mail.
     */
    public static String googleIdToken(String email) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"iss\":\"" + GOOGLE_ISSUER + "\",\"email\":\"" + email + "\"}";
        return base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private synchronized Long delayOf(RecordedRequest request) {
        return delayedRoutes.get(route(request));
    }

    /** The request's method and path below the API's base ("GET environment", …). */
    private static String route(RecordedRequest request) {
        // a practice's own URL (practiceUrl, /practices/{id}/) reaches the same routes
        String path = request.getRequestUrl().encodedPath().replaceFirst("^/practices/\\d+/", "/");
        return request.getMethod() + " " + (path.startsWith(BASE) ? path.substring(BASE.length()) : path);
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String route = route(request);
        routeRequests.merge(route, 1, Integer::sum);
        try {
            if (refusedRoutes.containsKey(route)) {
                Map<String, Object> error = Map.of("status", "400", "code", 104, "title", refusedRoutes.get(route));
                return respond(400, Map.of("errors", List.of(error)));
            }
            if (route.startsWith("DELETE appointments/") || route.startsWith("DELETE group-appointments/")) {
                return cancelAppointment(request, route);
            }
            MockResponse booking = bookingRoute(request, route);
            if (booking != null) return booking;
            MockResponse documentResponse = documentRoute(route, request);
            if (documentResponse != null) return documentResponse;
            MockResponse billing = billingRoute(route, request);
            if (billing != null) {
                return billing;
            }
            switch (route) {
                case "GET appointments":
                    return appointments(request);
                case "GET announcements":
                    return announcements(request);
                case "POST announcements/read-announcements":
                    return readAnnouncements(request);
                case "POST sign-in-links":
                    return createSignInLink(request);
                case "POST sessions/cfa-token":
                    return createCfaToken(request);
                case "POST sessions/cfa-token/refresh":
                    return refreshCfaToken(request);
                case "GET environment":
                    return environment(request);
                case "PATCH client_accesses/accept-eula":
                    return acceptEula(request);
                case "PATCH client_accesses/toggle-hidden":
                    return toggleHidden(request);
                case "POST /messaging/tokens":
                    return createMessagingToken(request);
                case "POST mobile-app-push-tokens":
                    return registerPushToken(request);
                default:
                    throw new Failure(404, "Not found", "No endpoint " + route);
            }
        } catch (Failure failure) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", String.valueOf(failure.status));
            error.put("title", failure.title);
            error.put("detail", failure.getMessage());
            if (failure.pointer != null) {
                error.put("source", Map.of("pointer", failure.pointer));
            }
            return respond(failure.status, Map.of("errors", List.of(error)));
        }
    }

    /** Sends a sign-in token to a known e-mail; an unknown one gets the same answer and no mail. */
    private MockResponse createSignInLink(RecordedRequest request) {
        String email = (String) attributes(request, "signInLinks").get("email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new Failure(422, "Invalid email", "Email is invalid", "/data/attributes/email");
        }
        if (accesses.stream().anyMatch(a -> a.email.equalsIgnoreCase(email))) {
            String token = UUID.randomUUID().toString().replace("-", "");
            signIns.put(token, new SignIn(email, System.currentTimeMillis() + SIGN_IN_TOKEN_MILLIS));
            sentTokens.computeIfAbsent(email.toLowerCase(), e -> new ArrayList<>()).add(token);
        }
        return respond(201, Map.of("data", resource("signInLinks", nextId++, Map.of("email", email), Map.of())));
    }

    /** Exchanges a sign-in token (once) or a Google id token for one session per client access. */
    private MockResponse createCfaToken(RecordedRequest request) {
        Map<String, Object> attributes = attributes(request, "cfaTokens");
        String email;
        if (attributes.get("token") != null) {
            SignIn signIn = signIns.remove((String) attributes.get("token"));
            if (signIn == null || signIn.expiresAt() < System.currentTimeMillis()) {
                throw new Failure(401, "Unauthorized", "The sign-in link is unknown, used or expired");
            }
            email = signIn.email();
        } else if (attributes.get("googleTokenValue") != null) {
            email = googleEmail((String) attributes.get("googleTokenValue"));
        } else {
            throw new Failure(422, "Invalid token", "A token or googleTokenValue is required", "/data/attributes/token");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        for (ClientAccess access : accesses) {
            if (access.email.equalsIgnoreCase(email)) {
                String refreshToken = UUID.randomUUID().toString();
                refreshTokens.put(refreshToken, access);
                data.add(session(access, refreshToken, included));
            }
        }
        if (data.isEmpty()) {
            throw new Failure(401, "Unauthorized", "No client portal account for " + email);
        }
        return respond(201, Map.of("data", data, "included", new ArrayList<>(included)));
    }

    private MockResponse refreshCfaToken(RecordedRequest request) {
        String refreshToken = (String) attributes(request, "cfaTokens").get("token");
        ClientAccess access = refreshTokens.get(refreshToken);
        if (access == null) {
            throw new Failure(401, "Unauthorized", "The refresh token is unknown");
        }
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        return respond(201, Map.of("data", session(access, refreshToken, included), "included", new ArrayList<>(included)));
    }

    /** The environment of the client named by Current-Client-Id, for the bearer's client access. */
    private MockResponse environment(RecordedRequest request) {
        ClientAccess access = authorized(request);
        String clientId = request.getHeader("Current-Client-Id");
        Client client = access.clients.stream()
                .filter(c -> String.valueOf(c.id()).equals(clientId)).findFirst()
                .orElseThrow(() -> new Failure(403, "Forbidden", "Client " + clientId + " is not open to this session"));
        Map<String, Object> relationships = new LinkedHashMap<>();
        relationships.put("currentClient", one(client(client)));
        relationships.put("currentClientOptions", many(access.clients.stream().map(this::client).toList()));
        relationships.put("currentClientAccess", one(access(access)));
        relationships.put("currentPractice", one(practice(access.practice)));
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        for (Client option : access.clients) {
            included.add(client(option));
        }
        included.add(access(access));
        included.add(practice(access.practice));
        return respond(200, Map.of("data", resource("environments", client.id(), Map.of(), relationships),
                "included", new ArrayList<>(included)));
    }

    /**
     * The appointments of the bearer's clients, soonest first, one page (page[number] from 1,
     * page[size]) at a time, with the clinicians and offices they book included.
     */
    private MockResponse appointments(RecordedRequest request) {
        ClientAccess access = authorized(request);
        int page = pageParameter(request, "page[number]", 1);
        int size = pageParameter(request, "page[size]", 25);
        Set<Map<String, Object>> included = new LinkedHashSet<>();
        List<Map<String, Object>> data = appointments.stream()
                .filter(a -> access.clients.stream().anyMatch(c -> c.id() == a.clientId()))
                .sorted(Comparator.comparing(Appointment::start))
                .skip((long) (page - 1) * size).limit(size)
                .map(a -> appointment(a, included)).toList();
        return respond(200, Map.of("data", data, "included", new ArrayList<>(included)));
    }

    /** The announcements to the bearer's clients, newest first, a page (page[number] from 1, page[size]) at a time. */
    private MockResponse announcements(RecordedRequest request) {
        ClientAccess access = authorized(request);
        int page = pageParameter(request, "page[number]", 1);
        int size = pageParameter(request, "page[size]", 25);
        List<Map<String, Object>> data = announcements.stream()
                .filter(a -> access.clients.stream().anyMatch(c -> c.id() == a.clientId()))
                .sorted(Comparator.comparing(Announcement::createdAt).reversed())
                .skip((long) (page - 1) * size).limit(size)
                .map(this::announcement).toList();
        return respond(200, Map.of("data", data));
    }

    /** An announcements resource; readAt only once the client has read it. */
    private Map<String, Object> announcement(Announcement announcement) {
        Map<String, Object> attributes = new HashMap<>(Map.of("title", announcement.title(),
                "message", announcement.message(), "fromLabel", "Practice",
                "createdAt", announcement.createdAt().toString(), "isRemoved", false));
        Instant readAt = announcementsRead.get(announcement.id());
        if (readAt != null) attributes.put("readAt", readAt.toString());
        return resource("announcements", announcement.id(), attributes, Map.of());
    }

    /** Marks all announcements to the bearer's clients read; an empty 204. */
    private MockResponse readAnnouncements(RecordedRequest request) {
        ClientAccess access = authorized(request);
        announcements.stream()
                .filter(a -> access.clients.stream().anyMatch(c -> c.id() == a.clientId()))
                .forEach(a -> announcementsRead.putIfAbsent(a.id(), Instant.now()));
        return new MockResponse().setResponseCode(204);
    }

    // ---- Billing: billing items and their PDFs, cards, payments ----

    private static final Pattern CLIENT_PATH = Pattern.compile("clients/(\\d+)");
    private static final Pattern CARD_PATH = Pattern.compile("cards/(\\d+)");
    private static final Pattern PDF_PATH = Pattern.compile("billing-items/gid://[^/]+/(\\w+)/(\\d+)\\.pdf");

    /** The billing endpoints' answer to the route; null for any other route. */
    private MockResponse billingRoute(String route, RecordedRequest request) {
        String decoded = java.net.URLDecoder.decode(route, StandardCharsets.UTF_8);
        java.util.regex.Matcher matcher;
        if (decoded.startsWith("GET ") && (matcher = CLIENT_PATH.matcher(decoded.substring(4))).matches()) {
            return clientBilling(request, Integer.parseInt(matcher.group(1)));
        }
        if (decoded.startsWith("GET ") && (matcher = PDF_PATH.matcher(decoded.substring(4))).matches()) {
            return billingItemPdf(request, matcher.group(1), Integer.parseInt(matcher.group(2)));
        }
        if (decoded.startsWith("PATCH ") && (matcher = CARD_PATH.matcher(decoded.substring(6))).matches()) {
            return updateCard(request, Integer.parseInt(matcher.group(1)));
        }
        switch (route) {
            case "GET billing-items":
                return billingItems(request);
            case "POST cards":
                return createCard(request);
            case "POST payments/create-with-invoice-item-payments":
                return createPayment(request);
            default:
                return null;
        }
    }

    /** The client with its billing overview, unpaid invoices and cards, as relationships and included. */
    private MockResponse clientBilling(RecordedRequest request, int clientId) {
        Client client = ownClient(request, clientId);
        List<Map<String, Object>> unpaid = billingItems.stream()
                .filter(i -> i.clientId == clientId && i.type.equals("Invoice") && i.remaining > 0)
                .sorted(Comparator.comparing((BillingItem i) -> i.date).reversed()).map(this::billingItem).toList();
        List<Map<String, Object>> clientCards = cards.stream().filter(c -> c.clientId == clientId).map(this::card).toList();
        Map<String, Object> overview = resource("clientBillingOverviews", clientId, Map.of(
                "balanceDue", balance(clientId), "unallocatedPaymentAmount", 0.0,
                "invoicesCount", count(clientId, "Invoice"), "statementsCount", count(clientId, "Statement"),
                "superbillsCount", count(clientId, "Superbill")), Map.of());
        Map<String, Object> relationships = new LinkedHashMap<>();
        relationships.put("clientBillingOverview", one(overview));
        relationships.put("unpaidInvoices", many(unpaid));
        relationships.put("cards", many(clientCards));
        Map<String, Object> data = new LinkedHashMap<>(client(client));
        data.put("relationships", relationships);
        List<Map<String, Object>> included = new ArrayList<>();
        included.add(overview);
        included.addAll(unpaid);
        included.addAll(clientCards);
        return respond(200, Map.of("data", data, "included", included));
    }

    /** The client's billing items of filter[thisType], newest first, page[size] after the page[cursor] one. */
    private MockResponse billingItems(RecordedRequest request) {
        Client client = currentClient(request);
        String type = request.getRequestUrl().queryParameter("filter[thisType]");
        String cursor = request.getRequestUrl().queryParameter("page[cursor]");
        int size = pageParameter(request, "page[size]", 25);
        List<BillingItem> items = billingItems.stream()
                .filter(i -> i.clientId == client.id() && i.type.equalsIgnoreCase(type))
                .sorted(Comparator.comparing((BillingItem i) -> i.date).reversed()).toList();
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            start = items.stream().map(i -> String.valueOf(i.id)).toList().indexOf(cursor) + 1;
        }
        List<Map<String, Object>> data = items.stream().skip(start).limit(size).map(this::billingItem).toList();
        return respond(200, Map.of("data", data));
    }

    /** The billing item as a one-page PDF that names it and its amounts. */
    private MockResponse billingItemPdf(RecordedRequest request, String type, int id) {
        Client client = currentClient(request);
        BillingItem item = billingItems.stream()
                .filter(i -> i.id == id && i.clientId == client.id() && i.type.equalsIgnoreCase(type)).findFirst()
                .orElseThrow(() -> new Failure(404, "Not found", "No " + type + " " + id));
        String text = String.format(java.util.Locale.US, "%s %s: total %.2f, due %.2f", item.type, item.name, item.total, item.remaining);
        return pdf(text);
    }

    /** Puts a tokenized card on file; the default when isDefault is "true" or it is the client's first. */
    private MockResponse createCard(RecordedRequest request) {
        Client client = currentClient(request);
        Map<String, Object> attributes = attributes(request, "cards");
        String token = (String) attributes.get("customCardToken");
        if (token == null || token.isBlank()) {
            throw new Failure(422, "Invalid card", "A card token is required", "/data/attributes/customCardToken");
        }
        Card card = new Card(nextId++, client.id(), (String) attributes.get("brand"), (String) attributes.get("last4"),
                number(attributes.get("expMonth")), number(attributes.get("expYear")), token);
        cards.add(card);
        if ("true".equals(attributes.get("isDefault")) || cards.stream().noneMatch(c -> c.clientId == client.id() && c.isDefault)) {
            makeDefault(card);
        }
        return respond(201, Map.of("data", card(card)));
    }

    /** Makes the client's card the default one (isDefault "true"). */
    private MockResponse updateCard(RecordedRequest request, int id) {
        Client client = currentClient(request);
        Card card = cards.stream().filter(c -> c.id == id && c.clientId == client.id()).findFirst()
                .orElseThrow(() -> new Failure(404, "Not found", "No card " + id));
        if ("true".equals(attributes(request, "cards").get("isDefault"))) {
            makeDefault(card);
        }
        return respond(200, Map.of("data", card(card)));
    }

    /**
     * Pays the amount with a saved card (cardId) or a new card's token towards the invoices named
     * in invoiceItemPayments, lowering what is left on each; a new card is kept on file when
     * saveCard. 422 when an invoice is not the client's or is paid beyond what is left.
     */
    @SuppressWarnings("unchecked")
    private MockResponse createPayment(RecordedRequest request) {
        Client client = currentClient(request);
        Map<String, Object> attributes = attributes(request, "payments");
        double amount = attributes.get("amount") instanceof Number n ? n.doubleValue() : 0;
        if (amount <= 0) {
            throw new Failure(422, "Invalid amount", "The amount must be above zero", "/data/attributes/amount");
        }
        Object cardId = attributes.get("cardId");
        String token = (String) attributes.get("customCardToken");
        if (cardId != null) {
            cards.stream().filter(c -> String.valueOf(c.id).equals(cardId) && c.clientId == client.id()).findFirst()
                    .orElseThrow(() -> new Failure(422, "Invalid card", "No card " + cardId, "/data/attributes/cardId"));
        } else if (token == null || token.isBlank()) {
            throw new Failure(422, "Invalid card", "A card or a card token is required", "/data/attributes/customCardToken");
        }
        List<Object> parts = attributes.get("invoiceItemPayments") instanceof List<?> l ? (List<Object>) l : List.of();
        Map<BillingItem, Double> paid = new LinkedHashMap<>();
        double sum = 0;
        for (Object part : parts) {
            Map<String, Object> payment = (Map<String, Object>) part;
            BillingItem invoice = billingItems.stream()
                    .filter(i -> String.valueOf(i.id).equals(String.valueOf(payment.get("invoiceId")))
                            && i.clientId == client.id() && i.type.equals("Invoice")).findFirst()
                    .orElseThrow(() -> new Failure(422, "Invalid invoice", "No invoice " + payment.get("invoiceId")));
            double share = ((Number) payment.get("amount")).doubleValue();
            if (share <= 0 || share > invoice.remaining + 0.005) {
                throw new Failure(422, "Invalid amount", "The amount exceeds what is due on invoice " + invoice.id);
            }
            paid.put(invoice, share);
            sum += share;
        }
        if (Math.abs(sum - amount) > 0.005) {
            throw new Failure(422, "Invalid amount", "The amount does not match the invoices paid", "/data/attributes/amount");
        }
        paid.forEach((invoice, part) -> invoice.remaining = Math.max(0, Math.round((invoice.remaining - part) * 100) / 100.0));
        if (cardId == null && Boolean.TRUE.equals(attributes.get("saveCard"))) {
            Card card = new Card(nextId++, client.id(), (String) attributes.get("brand"), (String) attributes.get("last4"),
                    number(attributes.get("expMonth")), number(attributes.get("expYear")), token);
            cards.add(card);
            if (cards.stream().noneMatch(c -> c.clientId == client.id() && c.isDefault)) {
                makeDefault(card);
            }
        }
        Payment payment = new Payment(nextId++, client.id(), amount);
        payments.add(payment);
        return respond(201, Map.of("data", resource("payments", payment.id(), Map.of("amount", amount), Map.of())));
    }

    private Map<String, Object> billingItem(BillingItem item) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("displayName", item.name);
        attributes.put("isNewForClient", false);
        attributes.put("date", TIME.format(item.date));
        attributes.put("cursorId", String.valueOf(item.id));
        attributes.put("totalAmount", item.total);
        attributes.put("remainingAmount", item.remaining);
        attributes.put("displayStatus", item.remaining <= 0 ? "paid"
                : item.date.isBefore(Instant.now().minus(java.time.Duration.ofDays(30))) ? "past due" : "unpaid");
        attributes.put("thisType", item.type);
        return resource("billingItems", item.id, attributes, Map.of());
    }

    private Map<String, Object> card(Card card) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("customStripeCardId", "card_" + card.id);
        attributes.put("brand", card.brand);
        attributes.put("last4", card.last4);
        attributes.put("expMonth", String.valueOf(card.expMonth));
        attributes.put("expYear", String.valueOf(card.expYear));
        attributes.put("isDefault", String.valueOf(card.isDefault));
        return resource("cards", card.id, attributes, Map.of());
    }

    private void makeDefault(Card card) {
        cards.stream().filter(c -> c.clientId == card.clientId).forEach(c -> c.isDefault = c == card);
    }

    private int count(int clientId, String type) {
        return (int) billingItems.stream().filter(i -> i.clientId == clientId && i.type.equals(type) && (!type.equals("Invoice") || i.remaining > 0)).count();
    }

    private static int number(Object value) {
        try {
            return value instanceof Number n ? n.intValue() : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new Failure(422, "Invalid card", "The expiry must be numbers");
        }
    }

    /** The client the request acts for: its Current-Client-Id, else the bearer's first client. */
    private Client currentClient(RecordedRequest request) {
        ClientAccess access = authorized(request);
        String header = request.getHeader("Current-Client-Id");
        return header == null ? access.clients.get(0) : ownClient(request, Integer.parseInt(header));
    }

    private Client ownClient(RecordedRequest request, int clientId) {
        return authorized(request).clients.stream().filter(c -> c.id() == clientId).findFirst()
                .orElseThrow(() -> new Failure(403, "Forbidden", "Client " + clientId + " is not open to this session"));
    }

    /** An invoice, statement or superbill; [remaining] falls as payments reach it. */
    private static final class BillingItem {
        final int id;
        final int clientId;
        final String type;
        final String name;
        final double total;
        final Instant date;
        double remaining;

        BillingItem(int id, int clientId, String type, String name, double total, Instant date) {
            this.id = id;
            this.clientId = clientId;
            this.type = type;
            this.name = name;
            this.total = total;
            this.date = date;
            this.remaining = type.equals("Invoice") ? total : 0;
        }
    }

    /** A card on file, known by its token. */
    private static final class Card {
        final int id;
        final int clientId;
        final String brand;
        final String last4;
        final int expMonth;
        final int expYear;
        final String token;
        boolean isDefault;

        Card(int id, int clientId, String brand, String last4, int expMonth, int expYear, String token) {
            this.id = id;
            this.clientId = clientId;
            this.brand = brand;
            this.last4 = last4;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.token = token;
        }
    }

    private record Payment(int id, int clientId, double amount) {
    }

    // ---- end of billing ----

    private MockResponse acceptEula(RecordedRequest request) {
        ClientAccess access = authorized(request);
        access.eulaAccepted = true;
        return respond(200, Map.of("data", access(access)));
    }

    /**
     * Hides (hidden=true) or shows the bearer's access to the practice (practice_id) among the
     * e-mail's accesses; the clientAccesses resources carry the flag from then on. An empty 204.
     */
    private MockResponse toggleHidden(RecordedRequest request) {
        ClientAccess bearer = authorized(request);
        String practiceId = request.getRequestUrl().queryParameter("practice_id");
        String hidden = request.getRequestUrl().queryParameter("hidden");
        if (!"true".equals(hidden) && !"false".equals(hidden)) {
            throw new Failure(422, "Invalid hidden", "hidden must be true or false");
        }
        ClientAccess access = accesses.stream()
                .filter(a -> a.email.equalsIgnoreCase(bearer.email) && String.valueOf(a.practice.id()).equals(practiceId))
                .findFirst()
                .orElseThrow(() -> new Failure(404, "Not found", "No access to practice " + practiceId));
        access.hidden = Boolean.parseBoolean(hidden);
        return new MockResponse().setResponseCode(204);
    }

    /** Whether the e-mail's access to the practice is hidden. */
    public synchronized boolean isPracticeHidden(String email, String practiceName) {
        return accesses.stream().anyMatch(a -> a.email.equalsIgnoreCase(email) && a.practice.name().equals(practiceName) && a.hidden);
    }

    /** A messaging token for the bearer's client access's client, as plain JSON {"token": …}. */
    private MockResponse createMessagingToken(RecordedRequest request) {
        ClientAccess access = authorized(request);
        String token = UUID.randomUUID().toString();
        messagingTokens.put(token, new MessagingToken(access.clients.get(0).id(),
                System.currentTimeMillis() + MESSAGING_TOKEN_MILLIS));
        return respond(201, Map.of("token", token));
    }

    /**
     * An appointments resource; the app reads the booking (from, to, status) from its "attributes"
     * attribute, where one at a video office carries that office as its videoCallLocationId. The
     * clinician and office it books go to included.
     */
    private Map<String, Object> appointment(Appointment appointment, Set<Map<String, Object>> included) {
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("clientId", appointment.clientId());
        booking.put("from", TIME.format(appointment.start()));
        booking.put("to", TIME.format(appointment.end()));
        booking.put("status", appointment.status());
        if (videoAppointments.containsKey(appointment.id())) {
            booking.put("videoCallLocationId", 1);
            booking.put("videoAppointmentUrl", videoAppointments.get(appointment.id()));
        }
        offices.stream().filter(o -> o.video() && o.id() == appointmentOffices.getOrDefault(appointment.id(), 0))
                .forEach(o -> booking.put("videoCallLocationId", o.id()));
        Map<String, Object> relationships = new LinkedHashMap<>();
        clinicians.stream().filter(c -> c.id() == appointmentClinicians.getOrDefault(appointment.id(), 0)).map(this::clinician)
                .forEach(c -> { relationships.put("clinician", one(c)); included.add(c); });
        offices.stream().filter(o -> o.id() == appointmentOffices.getOrDefault(appointment.id(), 0)).map(this::office)
                .forEach(o -> { relationships.put("office", one(o)); included.add(o); });
        return resource(groupAppointments.contains(appointment.id()) ? "groupAppointments" : "appointments",
                appointment.id(), Map.of("attributes", booking), relationships);
    }

    /** A query parameter of at least 1; 400 when it is not a number. */
    private static int pageParameter(RecordedRequest request, String name, int fallback) {
        String value = request.getRequestUrl().queryParameter(name);
        try {
            return value == null ? fallback : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw new Failure(400, "Bad request", name + " must be a number");
        }
    }

    /** A new access token for the client access, as a cfaTokens resource; what it links goes to included. */
    private Map<String, Object> session(ClientAccess access, String refreshToken, Set<Map<String, Object>> included) {
        String accessToken = UUID.randomUUID().toString();
        long expiresAt = System.currentTimeMillis() + ACCESS_TOKEN_MILLIS;
        sessions.put(accessToken, new Session(access, expiresAt));
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("accessToken", accessToken);
        attributes.put("refreshToken", refreshToken);
        attributes.put("accessTokenExpirationTime", expiresAt);
        Map<String, Object> relationships = new LinkedHashMap<>();
        relationships.put("clientAccess", one(access(access)));
        relationships.put("practice", one(practice(access.practice)));
        relationships.put("clients", many(access.clients.stream().map(this::client).toList()));
        included.add(access(access));
        included.add(practice(access.practice));
        for (Client client : access.clients) {
            included.add(client(client));
        }
        return resource("cfaTokens", nextId++, attributes, relationships);
    }

    private Map<String, Object> client(Client client) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("firstName", client.firstName());
        if (client.lastName() != null) {
            attributes.put("lastName", client.lastName());
        }
        attributes.put("createdAt", client.createdAt());
        attributes.put("hashedId", hashedId(client.id()));
        attributes.put("messagingEnabled", messagingOffered);
        attributes.put("billingDocumentsAccess", billingClients.contains(client.id()));
        return resource("clients", client.id(), attributes, Map.of());
    }

    private Map<String, Object> access(ClientAccess access) {
        return resource("clientAccesses", access.id,
                Map.of("email", access.email, "eulaAgreementAccepted", access.eulaAccepted, "hidden", access.hidden),
                Map.of("client", one(client(access.clients.get(0)))));
    }

    private Map<String, Object> practice(Practice practice) {
        Map<String, Object> attributes = new LinkedHashMap<>(practice.settings());
        attributes.put("fullName", practice.name());
        attributes.put("practiceUrl", server.url("/practices/" + practice.id() + "/").toString());
        attributes.put("hasCustomStripeAccount", cardPractices.contains(practice.name()));
        if (cardPractices.contains(practice.name())) {
            attributes.put("customStripePublishableKey", "pk_test_" + practice.id());
        }
        return resource("practices", practice.id(), attributes, Map.of());
    }

    private static Map<String, Object> resource(String type, int id, Map<String, Object> attributes,
            Map<String, Object> relationships) {
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("type", type);
        resource.put("id", String.valueOf(id));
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

    /** The request document's data attributes, checking its type. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> attributes(RecordedRequest request, String type) {
        Object document;
        try {
            document = json.fromJson(request.getBody().readUtf8());
        } catch (IOException | RuntimeException e) {
            throw new Failure(400, "Bad request", "The body is not JSON");
        }
        Object data = document instanceof Map ? ((Map<String, Object>) document).get("data") : null;
        if (data instanceof List<?> list && list.size() == 1) {
            data = list.get(0);
        }
        if (!(data instanceof Map) || !type.equals(((Map<String, Object>) data).get("type"))) {
            throw new Failure(409, "Conflict", "The data must be one " + type + " resource", "/data");
        }
        Object attributes = ((Map<String, Object>) data).get("attributes");
        return attributes instanceof Map ? (Map<String, Object>) attributes : Map.of();
    }

    /** The client access of the request's bearer token; 401 without a valid one. */
    private ClientAccess authorized(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        Session session = authorization != null && authorization.startsWith("Bearer ")
                ? sessions.get(authorization.substring("Bearer ".length())) : null;
        if (session == null || session.expiresAt() < System.currentTimeMillis()) {
            throw new Failure(401, "Unauthorized", "A valid access token is required");
        }
        return session.access();
    }

    /** The e-mail a Google id token from the stand-in names; 401 for any other token. */
    @SuppressWarnings("unchecked")
    private String googleEmail(String idToken) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            Map<String, Object> claims = (Map<String, Object>) json.fromJson(payload);
            if (GOOGLE_ISSUER.equals(claims.get("iss")) && claims.get("email") instanceof String) {
                return (String) claims.get("email");
            }
        } catch (IOException | RuntimeException ignored) {
            // falls through to the 401
        }
        throw new Failure(401, "Unauthorized", "The Google id token is invalid");
    }

    private MockResponse respond(int status, Object document) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/vnd.api+json")
                .setBody(json.toJson(document));
    }

    /** An error answer: its HTTP status, title and detail, and the request member it is about. */
    private static final class Failure extends RuntimeException {
        final int status;
        final String title;
        final String pointer;

        Failure(int status, String title, String detail) {
            this(status, title, detail, null);
        }

        Failure(int status, String title, String detail, String pointer) {
            super(detail);
            this.status = status;
            this.title = title;
            this.pointer = pointer;
        }
    }

    // ---- Documents: the client's document requests and uploads ----

    private final List<DocumentRequest> documentRequests = new ArrayList<>();
    private final List<UploadedDocument> uploadedDocuments = new ArrayList<>();
    private static final Pattern DOCUMENT_PATH = Pattern.compile("(documents|document-requests)/(\\d+)(\\.pdf)?");

    /**
     * Asks the client for a document: kind is the request's JSON:API type
     * ("documentRequestStoredDocuments", "documentRequestConsentDocuments", …), status "sent",
     * "viewed", "reviewing" or "completed"; returns its id.
     */
    public synchronized int addDocumentRequest(int clientId, String kind, String title, String status) {
        DocumentRequest request = new DocumentRequest(nextId++, clientId, kind, title, Instant.now());
        request.status = status;
        documentRequests.add(request);
        return request.id;
    }

    /** The status of a document request: "sent", "viewed", "completed", …. */
    public synchronized String documentRequestStatus(int id) {
        return documentRequests.stream().filter(r -> r.id == id).findFirst().map(r -> r.status).orElse(null);
    }

    /** The client uploaded the file [fileName] (name.ext) with [content]; returns its id. */
    public synchronized int addUploadedDocument(int clientId, String fileName, byte[] content) {
        int dot = fileName.lastIndexOf('.');
        UploadedDocument document = new UploadedDocument(nextId++, clientId, fileName.substring(0, dot),
                fileName.substring(dot + 1), content, Instant.now());
        uploadedDocuments.add(document);
        return document.id();
    }

    /** The names (with extension) of the documents the client uploaded, oldest first. */
    public synchronized List<String> uploadedDocumentNames(int clientId) {
        return uploadedDocuments.stream().filter(d -> d.clientId() == clientId)
                .map(d -> d.name() + "." + d.ext()).toList();
    }

    /** Answers the document routes; null for any other route. */
    private MockResponse documentRoute(String route, RecordedRequest request) {
        String method = route.substring(0, route.indexOf(' '));
        String path = route.substring(route.indexOf(' ') + 1);
        if (path.equals("document-requests") && method.equals("GET")) {
            ClientAccess access = authorized(request);
            return respond(200, Map.of("data", documentRequests.stream()
                    .filter(r -> ownedBy(access, r.clientId)).map(this::documentRequest).toList()));
        }
        if (path.equals("documents") && method.equals("GET")) {
            ClientAccess access = authorized(request);
            return respond(200, Map.of("data", uploadedDocuments.stream()
                    .filter(d -> ownedBy(access, d.clientId())).map(this::uploadedDocument).toList()));
        }
        if (path.equals("documents") && method.equals("POST")) {
            return upload(authorized(request), request);
        }
        java.util.regex.Matcher webUrl = WEB_URL_PATH.matcher(path);
        if (webUrl.matches() && method.equals("GET")) return formUrl(authorized(request), Integer.parseInt(webUrl.group(1)));
        java.util.regex.Matcher form = FORM_PATH.matcher(path);
        if (form.matches()) return formPage(method, form.group(1), request);
        java.util.regex.Matcher matcher = DOCUMENT_PATH.matcher(path);
        if (!matcher.matches()) return null;
        ClientAccess access = authorized(request);
        int id = Integer.parseInt(matcher.group(2));
        boolean pdf = matcher.group(3) != null;
        if (matcher.group(1).equals("documents")) {
            UploadedDocument document = uploadedDocuments.stream().filter(d -> d.id() == id && ownedBy(access, d.clientId()))
                    .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No document " + id));
            if (!method.equals("GET")) return null;
            if (!pdf) return respond(200, Map.of("data", uploadedDocument(document)));
            // A file that isn't a PDF (a .csv, a photo) comes back as it was uploaded.
            if (!document.ext().equalsIgnoreCase("pdf")) {
                return new MockResponse().setResponseCode(200).setBody(new okio.Buffer().write(document.content()));
            }
            return pdf(document.name() + "." + document.ext() + " (" + document.content().length + " bytes)");
        }
        DocumentRequest documentRequest = documentRequests.stream().filter(r -> r.id == id && ownedBy(access, r.clientId))
                .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No document request " + id));
        if (method.equals("GET") && pdf) return pdf(documentRequest.title);
        if (method.equals("GET")) return respond(200, Map.of("data", documentRequest(documentRequest)));
        if (method.equals("PATCH")) {
            // A shared document is done once the client has viewed it; a consent once given.
            Map<String, Object> attributes = attributes(request, documentRequest.kind);
            boolean done = documentRequest.kind.equals("documentRequestStoredDocuments")
                    ? Boolean.TRUE.equals(attributes.get("viewed"))
                    : Boolean.TRUE.equals(attributes.get("consented"));
            if (!done) throw new Failure(422, "Invalid request", "Nothing to complete", "/data/attributes");
            if (documentRequest.status.equals("completed")) {
                throw new Failure(422, "Already completed", "The document request is completed");
            }
            documentRequest.status = "completed";
            documentRequest.updatedAt = Instant.now();
            return respond(200, Map.of("data", documentRequest(documentRequest)));
        }
        return null;
    }

    private static boolean ownedBy(ClientAccess access, int clientId) {
        return access.clients.stream().anyMatch(c -> c.id() == clientId);
    }

    /** Stores the multipart "file" part for the bearer's first client, under its file name. */
    private MockResponse upload(ClientAccess access, RecordedRequest request) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) throw new Failure(400, "Bad request", "A multipart body is required");
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), boundary)) {
            for (okhttp3.MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                java.util.regex.Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(disposition);
                if (!file.find()) continue;
                String fileName = file.group(1);
                int dot = fileName.lastIndexOf('.');
                if (dot <= 0) throw new Failure(422, "Invalid file", "The file needs a name and an extension", "/file");
                UploadedDocument document = new UploadedDocument(nextId++, access.clients.get(0).id(),
                        fileName.substring(0, dot), fileName.substring(dot + 1), part.body().readByteArray(), Instant.now());
                uploadedDocuments.add(document);
                return respond(201, Map.of("data", uploadedDocument(document)));
            }
        } catch (IOException e) {
            throw new Failure(400, "Bad request", "The multipart body can't be read");
        }
        throw new Failure(422, "Invalid file", "A file part is required", "/file");
    }

    private Map<String, Object> documentRequest(DocumentRequest request) {
        Map<String, Object> attributes = new HashMap<>(Map.of("documentTitle", request.title, "status", request.status,
                "createdAt", TIME.format(request.createdAt), "updatedAt", TIME.format(request.updatedAt),
                "hasDocumentPdf", String.valueOf(request.kind.equals("documentRequestStoredDocuments")
                        || request.status.equals("completed"))));
        if (request.kind.equals("documentRequestConsentDocuments")) {
            attributes.put("documentBody", "<h1>" + html(request.title) + "</h1><p>I have read " + html(request.title)
                    + " and give my consent.</p>");
        }
        if (request.kind.equals("documentRequestStoredDocuments")) {
            attributes.put("documentExt", "pdf");
            attributes.put("documentMimeType", "application/pdf");
        }
        return resource(request.kind, request.id, attributes, Map.of());
    }

    private Map<String, Object> uploadedDocument(UploadedDocument document) {
        return resource("documents", document.id(), Map.of("name", document.name(), "ext", document.ext(),
                "createdAt", TIME.format(document.createdAt())), Map.of());
    }

    /** A one-page PDF that shows the line of text. */
    private static MockResponse pdf(String text) {
        String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 72 720 Td (" + escaped + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
                .setBody(new okio.Buffer().write(out.toString().getBytes(StandardCharsets.ISO_8859_1)));
    }

    // Forms filled in on the web: web-urls/{global id of the request} gives a signed page address,
    // /forms/{token}, that the stub serves; posting the page's form completes the request.

    private static final Pattern WEB_URL_PATH =
            Pattern.compile("web-urls/gid%3A%2F%2F[^/]*%2FClientDocumentRequest%2F(\\d+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FORM_PATH = Pattern.compile("/forms/([0-9a-f]{32})");
    private final Map<String, Integer> formTokens = new HashMap<>();
    private final Map<Integer, String> formAnswers = new HashMap<>();

    /** What the client wrote in the web form of the request; null until the form is sent. */
    public synchronized String formAnswers(int requestId) {
        return formAnswers.get(requestId);
    }

    /** GET web-urls/…: a signed address of the page on which the bearer's client fills in its request. */
    private MockResponse formUrl(ClientAccess access, int id) {
        DocumentRequest documentRequest = documentRequests.stream().filter(r -> r.id == id && ownedBy(access, r.clientId))
                .findFirst().orElseThrow(() -> new Failure(404, "Not found", "No document request " + id));
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        formTokens.put(token, documentRequest.id);
        return respond(200, Map.of("data", resource("webUrls", documentRequest.id,
                Map.of("url", server.url("/forms/" + token).toString()), Map.of())));
    }

    /** The form page (GET) and its submission (POST, form-encoded "answers"), which completes the request. */
    private MockResponse formPage(String method, String token, RecordedRequest request) {
        Integer id = formTokens.get(token);
        DocumentRequest documentRequest = id == null ? null
                : documentRequests.stream().filter(r -> r.id == id).findFirst().orElse(null);
        if (documentRequest == null) return page(404, "Not found", "<p>This link is not valid.</p>");
        String title = html(documentRequest.title);
        if (documentRequest.status.equals("completed")) {
            return page(200, title, "<p>This document has already been completed.</p>");
        }
        if (method.equals("GET")) {
            return page(200, title, "<form method=\"post\" action=\"/forms/" + token + "\">"
                    + "<label>Your answers <textarea name=\"answers\"></textarea></label>"
                    + "<button type=\"submit\">Submit</button></form>");
        }
        if (!method.equals("POST")) return page(405, "Not allowed", "");
        String answers = null;
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue[0].equals("answers") && nameValue.length == 2) {
                answers = java.net.URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
            }
        }
        if (answers == null || answers.isBlank()) {
            return page(422, title, "<p>Please answer before submitting.</p>");
        }
        formAnswers.put(documentRequest.id, answers);
        documentRequest.status = "completed";
        documentRequest.updatedAt = Instant.now();
        return page(200, title, "<p>Thank you, your answers were sent.</p>");
    }

    private static MockResponse page(int status, String title, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                        + body + "</body></html>");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static final class DocumentRequest {
        final int id;
        final int clientId;
        final String kind;
        final String title;
        final Instant createdAt;
        Instant updatedAt;
        String status;

        DocumentRequest(int id, int clientId, String kind, String title, Instant createdAt) {
            this.id = id;
            this.clientId = clientId;
            this.kind = kind;
            this.title = title;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }
    }

    private record UploadedDocument(int id, int clientId, String name, String ext, byte[] content, Instant createdAt) {
    }

    // ---- End of documents ----

    /** An e-mail's access to one practice, opening its clients there. */
    private static final class ClientAccess {
        final int id;
        final String email;
        final Practice practice;
        final List<Client> clients = new ArrayList<>();
        boolean eulaAccepted;
        /** Hidden from the e-mail's list of practices. */
        boolean hidden;

        ClientAccess(int id, String email, Practice practice) {
            this.id = id;
            this.email = email;
            this.practice = practice;
        }
    }

    // Push tokens and notification settings: each client's device token with the kinds of
    // notification (messages, invoices, documents, announcements) it is sent.
    private final Map<Integer, String> pushTokens = new HashMap<>();
    private final Map<Integer, Map<String, Object>> notificationSettings = new HashMap<>();
    private int pushTokenIds;

    /** The push token the client named by Current-Client-Id registered last, or null. */
    public synchronized String pushToken(int clientId) {
        return pushTokens.get(clientId);
    }

    /** The notification settings stored for the client with its push token (flag name to value), or null. */
    public synchronized Map<String, Object> notificationSettings(int clientId) {
        Map<String, Object> settings = notificationSettings.get(clientId);
        return settings == null ? null : new LinkedHashMap<>(settings);
    }

    /**
     * Registers the device's push token for the client named by Current-Client-Id (one of the
     * bearer's clients) with the settings sent; flags left out keep their stored value, all on
     * at first. Answers the stored token and settings.
     */
    private MockResponse registerPushToken(RecordedRequest request) {
        ClientAccess access = authorized(request);
        String clientIdHeader = request.getHeader("Current-Client-Id");
        Client client = access.clients.stream()
                .filter(c -> String.valueOf(c.id()).equals(clientIdHeader)).findFirst()
                .orElseThrow(() -> new Failure(403, "Forbidden", "Client " + clientIdHeader + " is not open to this session"));
        Map<String, Object> attributes = attributes(request, "mobileAppPushTokens");
        Object token = attributes.get("token");
        if (!(token instanceof String) || ((String) token).isEmpty()) {
            throw new Failure(422, "Invalid token", "A push token is required", "/data/attributes/token");
        }
        Map<String, Object> settings = notificationSettings.computeIfAbsent(client.id(), id -> {
            Map<String, Object> all = new LinkedHashMap<>();
            for (String flag : List.of("notificationMessagesEnabled", "notificationInvoiceEnabled",
                    "notificationDocumentEnabled", "notificationAnnouncementsEnabled")) {
                all.put(flag, true);
            }
            return all;
        });
        if (attributes.get("notificationSettings") instanceof Map<?, ?> sent) {
            for (Map.Entry<?, ?> flag : sent.entrySet()) {
                if (settings.containsKey(flag.getKey()) && flag.getValue() instanceof Boolean) {
                    settings.put((String) flag.getKey(), flag.getValue());
                }
            }
        }
        pushTokens.put(client.id(), (String) token);
        return respond(201, Map.of("data", resource("mobileAppPushTokens", ++pushTokenIds,
                Map.of("token", token, "notificationSettings", new LinkedHashMap<>(settings)), Map.of())));
    }

    /** A practice and its portal settings by attribute name. */
    private record Practice(int id, String name, Map<String, Object> settings) {
    }

    private record Client(int id, String firstName, String lastName, String createdAt) {
    }

    private record Appointment(int id, int clientId, Instant start, Instant end, String status) {
    }

    private record Announcement(int id, int clientId, String title, String message, Instant createdAt) {
    }

    private record SignIn(String email, long expiresAt) {
    }

    private record Session(ClientAccess access, long expiresAt) {
    }

    private record MessagingToken(int clientId, long expiresAt) {
    }
}
