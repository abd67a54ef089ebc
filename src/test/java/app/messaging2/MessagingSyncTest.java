/*
 * Runs the dashboard under Robolectric against local portal and messaging servers. Each test seeds
 * the servers, signs in and accepts the agreement through helpers from other tests, then polls the
 * app's Realm database until the messaging sync has written what is expected. The first test also
 * follows a message over the messaging socket; the second checks that stored users survive a
 * failed support contact fetch.
 */
package app.messaging2;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragmentTest.tapDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.model.messaging.MessagingContact;
import com.calvavex.clients.model.messaging.MessagingConversation;
import com.calvavex.clients.model.messaging.MessagingProfile;
import com.calvavex.clients.model.messaging.MessagingUser;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.messaging.common.model.Message;
import com.calvavex.messaging.common.network.websicket.WebSocketEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kodein.di.DIAware;
import org.kodein.di.DIAwareKt;
import org.kodein.type.TypeTokensJVMKt;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.connection.ConnectionState;
import app.connection.MessagingSocket;
import io.realm.kotlin.Realm;
import io.realm.kotlin.types.TypedRealmObject;
import kotlin.jvm.JvmClassMappingKt;
import messaging.MessagingWebSocket;
import messaging.MessagingWebSocketManager;
import storage.realm.PreferenceDatabaseConfig;
import storage.realm.RealmManagerImpl;
import stubs.messaging.MessagingStubServer;
import stubs.portal.PortalStubServer;

/** The dashboard's messaging sync and socket, once the client has accepted the licence agreement. */
@RunWith(RobolectricTestRunner.class)
public class MessagingSyncTest {
    /**
     * As a JUnit rule it wraps every test method.
     */
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private MessagingStubServer messaging;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        // This server is given the portal server, so it starts second and tearDown shuts it down
        // first.
        messaging = MessagingStubServer.start(portal);
    }

    @After
    public void tearDown() throws Exception {
        messaging.shutdown();
        portal.shutdown();
    }

    @Test
    public void theDashboardSyncsMessagingAndConnectsTheSocket() throws Exception {
        // addClient returns the id that the contacts and conversation below are tied to.
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        // The contact assertion below expects only the first contact stored, so this one must not
        // appear there.
        messaging.addContact(clientId, "Front Desk", "billing");
        messaging.setSupportContact("Support Team");
        String conversation = messaging.addConversation(clientId, clinician);
        messaging.postMessage(conversation, clinician, "Welcome to the practice");

        DashboardActivity dashboard = signInToDashboard(portal, messaging, "jane@example.com");
        acceptAgreement(dashboard);

        // Builds the database config from the dashboard view model's settings, so the test opens
        // the database the app writes to.
        Realm realm = new RealmManagerImpl(new PreferenceDatabaseConfig(dashboard.getViewModel().getSettings())).openRealm();
        // The sync runs asynchronously, so the test polls for the one seeded conversation before
        // reading anything else.
        waitUntil(() -> all(realm, MessagingConversation.class).size() == 1);
        MessagingProfile profile = all(realm, MessagingProfile.class).get(0);
        assertEquals("Jane Doe", profile.getName());
        assertEquals(List.of(conversation), List.copyOf(profile.getUnreadConversationIds()));
        assertEquals(List.of("Ann Smith"), all(realm, MessagingContact.class).stream().map(MessagingContact::getName).toList());
        // Sorting by name makes the check independent of storage order. The client, the contact
        // and the support contact are all expected.
        assertEquals(List.of("Ann Smith", "Jane Doe", "Support Team"),
                all(realm, MessagingUser.class).stream().map(MessagingUser::getName).sorted().toList());
        assertEquals("Welcome to the practice", all(realm, MessagingConversation.class).get(0).getLastMessage().getContent());

        // Looks up the MessagingWebSocket binding in the application's Kodein container and casts
        // it to MessagingWebSocketManager to reach its socket client.
        MessagingSocket socket = ((MessagingWebSocketManager) DIAwareKt.getDirect((DIAware) dashboard.getApplication())
                .Instance(TypeTokensJVMKt.erased(MessagingWebSocket.class), null)).getSocketClient();
        waitUntil(() -> socket.getConnectionState() == ConnectionState.CONNECTED);
        // The message is posted only after the socket is CONNECTED, so it is expected to arrive as
        // a socket event.
        messaging.postMessage(conversation, clinician, "See you on Monday");
        waitUntil(() -> socket.getEvents().getValue() instanceof WebSocketEvent.MessagesEvent);
        Message received = ((WebSocketEvent.MessagesEvent) socket.getEvents().getValue()).getData().get(0).getMessage();
        assertEquals("See you on Monday", received.getContent());
        // The clinician posted it, not the signed-in client.
        assertFalse(received.isOwn());
    }

    @Test
    public void aFailedSupportContactFetchKeepsTheStoredUsers() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        messaging.setSupportContact("Support Team");
        messaging.addConversation(clientId, clinician);
        DashboardActivity dashboard = signInToDashboard(portal, messaging, "jane@example.com");
        acceptAgreement(dashboard);
        Realm realm = new RealmManagerImpl(new PreferenceDatabaseConfig(dashboard.getViewModel().getSettings())).openRealm();
        waitUntil(() -> all(realm, MessagingConversation.class).size() == 1);

        // coming back to the dashboard syncs again, while the support contact can't be fetched
        messaging.refuse("GET support_contact", true);
        // A new conversation gives the second sync something to add, so its completion shows as a
        // count of 2.
        messaging.addConversation(clientId, clinician);
        // Opening legal info from the drawer and pressing back brings the dashboard into view
        // again.
        tapDrawerItem(dashboard, R.id.itemLegalInfo);
        dashboard.onBackPressed();
        waitUntil(() -> all(realm, MessagingConversation.class).size() == 2);
        assertEquals(List.of("Ann Smith", "Jane Doe", "Support Team"),
                all(realm, MessagingUser.class).stream().map(MessagingUser::getName).sorted().toList());
    }

    private static <T extends TypedRealmObject> List<T> all(Realm realm, Class<T> type) {
        // TRUEPREDICATE matches every object, so the query returns all stored instances of the
        // given type, converted to its Kotlin class.
        return realm.query(JvmClassMappingKt.getKotlinClass(type), "TRUEPREDICATE").find();
    }

    /** Waits, up to ten seconds, until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time. Each pass runs idle() and sleeps 20 ms,
        // so there are at most about 500 polls.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // The final check turns a timeout into an assertion failure instead of a silent return.
        assertEquals(true, condition.getAsBoolean());
    }
}
