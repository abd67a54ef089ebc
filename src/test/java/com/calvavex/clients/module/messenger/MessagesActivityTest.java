/*
 * Tests the secure-messages list that the dashboard's toolbar opens, against portal and messaging
 * stubs created around each test. openMessagesScreen runs the shared path: sign in, accept the
 * agreement, tap the toolbar's messages item, then build the list from the intent that was
 * started. openMessages and waitUntil are public so the conversation tests reuse them. The second
 * test leaves the list for a new conversation and comes back by driving both activity controllers
 * through their lifecycle by hand.
 */
package com.calvavex.clients.module.messenger;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.base.ConversationAvatarView;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity;
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivityArgs;
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs;
import com.calvavex.clients.module.messenger.messages.view.MessagesActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.contact.IdType;
import stubs.messaging.MessagingStubServer;
import stubs.portal.PortalStubServer;

/** Secure messages: the conversations list the dashboard's toolbar opens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private MessagingStubServer messaging;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        messaging = MessagingStubServer.start(portal);
    }

    @After
    public void tearDown() throws Exception {
        messaging.shutdown();
        portal.shutdown();
    }

    @Test
    public void theToolbarsMessagesIconListsTheConversationsWithTheUnreadMarked() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        String conversation = messaging.addConversation(clientId, clinician);
        messaging.postMessage(conversation, clinician, "Welcome to the practice");

        // Opening the list runs the dashboard's sync first, so the message posted next is not in
        // that sync.
        MessagesActivity messages = openMessages(portal, messaging, "jane@example.com");
        // a message posted after the dashboard's sync is fetched when the list opens
        messaging.postMessage(conversation, clinician, "See you on Monday");
        // reopen finishes the screen and builds a new one from the same intent, so the list
        // fetches again as it opens.
        messages = reopen(messages);
        // The lambda needs an effectively final variable, and messages has just been reassigned.
        MessagesActivity shown = messages;
        waitUntil(() -> ScreenText.of(shown).contains("See you on Monday"));

        List<String> screen = ScreenText.of(messages);
        assertTrue(screen.toString(), screen.contains("Secure Messages"));
        assertTrue(screen.toString(), screen.contains("Ann Smith"));
        RecyclerView list = messages.findViewById(R.id.conversationsList);
        // Index 0 is the single conversation's row, and its avatar carries the unread mark.
        assertTrue(((ConversationAvatarView) list.getChildAt(0).findViewById(R.id.iconView)).getUnread());
    }

    @Test
    public void tappingAContactWithoutAConversationStartsAConversationWithIt() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        String secondClinician = messaging.addContact(clientId, "Bob Jones", "primary clinician");
        // a contact whose id is the client's own (a staff id and a client id) is listed too
        assertEquals(String.valueOf(clientId), messaging.addContact(clientId, "Cara Diaz", "primary clinician"));
        messaging.addConversation(clientId, clinician);

        // The controller is kept so the list can later be paused, stopped and brought back.
        ActivityController<MessagesActivity> shown = openMessagesScreen(portal, messaging, "jane@example.com");
        MessagesActivity messages = shown.get();
        waitUntil(() -> ScreenText.of(messages).containsAll(List.of("Bob Jones", "Cara Diaz")));
        RecyclerView list = messages.findViewById(R.id.conversationsList);
        // There is one row per contact. Two of them have no conversation yet.
        assertEquals(3, list.getChildCount());
        // The row at index 1 is Bob Jones's, as the expected arguments below confirm.
        assertTrue(list.getChildAt(1).performClick());

        Intent next = nextStarted(messages);
        assertEquals("com.calvavex.clients.module.messenger.conversation.view.ConversationActivity", next.getComponent().getClassName());
        ConversationArgs args = ConversationActivityArgs.fromBundle(next.getExtras()).getConversationArgs();
        // With no conversation yet, the arguments carry the contact's id, marked
        // IdType.CONTACT_ID, plus the name for the title.
        assertEquals(new ConversationArgs(secondClinician, IdType.CONTACT_ID, "Bob Jones"), args);

        // the conversation opens on the contact: it is started at the server and takes messages
        shown.pause().stop();
        ActivityController<ConversationActivity> opened = Robolectric.buildActivity(ConversationActivity.class, next).setup();
        ConversationActivity screen = opened.get();
        idle();
        // Ann Smith's conversation was first, so once there are two, the one the app started is at
        // index 1.
        waitUntil(() -> messaging.conversationsOf(clientId).size() == 2);
        String started = messaging.conversationsOf(clientId).get(1);
        waitUntil(() -> ScreenText.of(screen).contains("Bob Jones"));
        // the new conversation shows its empty state until its first message
        waitUntil(() -> ScreenText.of(screen).contains("No conversation yet"));
        // the contact's reply comes over the app's socket
        waitUntil(() -> messaging.isListening(clientId));
        // Posted into the conversation the app started, by the contact it was started with.
        messaging.postMessage(started, secondClinician, "Hi Jane, how can I help?");
        waitUntil(() -> ScreenText.of(screen).contains("Hi Jane, how can I help?"));
        assertFalse(ScreenText.of(screen).contains("No conversation yet"));
        ConversationActivityTest.send(screen, "Hello, can we talk on Friday?");
        waitUntil(() -> messaging.messages(started).contains("Hello, can we talk on Friday?"));

        // back in the list, the contact's row is the conversation, with its last message
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child. The loop keeps the last one
            // it finds.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton button) back = button;
        }
        assertTrue(back != null && back.isShown());
        back.performClick();
        // The toolbar's back button finishes the conversation screen instead of starting another
        // list.
        assertTrue(screen.isFinishing());
        // Lifecycle order as on a device: the leaving screen pauses, the list comes back to
        // resumed, and then the finished screen is stopped and destroyed.
        opened.pause();
        shown.restart().start().resume();
        opened.stop().destroy();
        waitUntil(() -> ScreenText.of(messages).contains("Hello, can we talk on Friday?"));
        // Still three rows: the new conversation took the place of Bob Jones's contact row instead
        // of adding a fourth.
        assertEquals(3, list.getChildCount());
    }

    /** Signs in, accepts the agreement and taps the dashboard toolbar's messages icon. */
    public static MessagesActivity openMessages(PortalStubServer portal, MessagingStubServer messaging, String email)
            throws InterruptedException {
        return openMessagesScreen(portal, messaging, email).get();
    }

    /** As above, keeping the screen's controller, to leave it for a conversation and come back. */
    static ActivityController<MessagesActivity> openMessagesScreen(PortalStubServer portal, MessagingStubServer messaging, String email)
            throws InterruptedException {
        DashboardActivity dashboard = signInToDashboard(portal, messaging, email);
        acceptAgreement(dashboard);
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // Waits for the messages item to become visible before using it, since it may still be
        // hidden right after sign-in.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.messages).isVisible());
        MenuItem icon = toolbar.getMenu().findItem(R.id.messages);
        // performIdentifierAction runs the item's action as a tap would. It must report the item
        // as handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(icon.getItemId(), 0));
        Intent next = nextStarted(dashboard);
        assertEquals(MessagesActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MessagesActivity> messages = Robolectric.buildActivity(MessagesActivity.class, next).setup();
        idle();
        return messages;
    }

    private static MessagesActivity reopen(MessagesActivity messages) {
        // The same intent keeps whatever the dashboard put on it, so the new screen opens the same
        // way.
        Intent intent = messages.getIntent();
        messages.finish();
        return Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
    }

    /** Waits, up to twenty seconds, until the condition holds, laying the lists out. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is twenty seconds of wall-clock time from the first check.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each round idles the main looper and then sleeps 20 ms, giving the stubs' and app's
            // threads time to finish and post their results.
            idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails here instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
