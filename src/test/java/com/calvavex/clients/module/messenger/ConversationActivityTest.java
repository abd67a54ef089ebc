package com.calvavex.clients.module.messenger;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.messenger.MessagesActivityTest.openMessages;
import static com.calvavex.clients.module.messenger.MessagesActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity;
import com.calvavex.clients.module.messenger.messages.view.MessagesActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.messaging.MessagingStubServer;
import stubs.portal.PortalStubServer;

/** A conversation: reading it, sending to it, and what the other member posts while it is open. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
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
    public void aSentMessageReachesTheServerAndTheOtherMembersReplyShowsWhileOpen() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        String conversation = messaging.addConversation(clientId, clinician);
        messaging.postMessage(conversation, clinician, "Welcome to the practice");

        ConversationActivity screen = openConversation(portal, messaging);
        waitUntil(() -> ScreenText.of(screen).contains("Welcome to the practice"));
        assertTrue(ScreenText.of(screen).contains("Ann Smith"));

        // an empty message is not sent
        send(screen, "");
        send(screen, "Thank you, see you on Monday");
        waitUntil(() -> messaging.messages(conversation).contains("Thank you, see you on Monday"));
        assertEquals(List.of("Welcome to the practice", "Thank you, see you on Monday"), messaging.messages(conversation));

        messaging.postMessage(conversation, clinician, "See you then");
        waitUntil(() -> ScreenText.of(screen).contains("See you then"));
    }

    /** Opens the messages list from the dashboard and taps the conversation's row. */
    static ConversationActivity openConversation(PortalStubServer portal, MessagingStubServer messaging) throws InterruptedException {
        MessagesActivity messages = openMessages(portal, messaging, "jane@example.com");
        waitUntil(() -> ScreenText.of(messages).contains("Ann Smith"));
        RecyclerView list = messages.findViewById(R.id.conversationsList);
        assertTrue(list.getChildAt(0).performClick());
        Intent next = nextStarted(messages);
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        idle();
        return screen;
    }

    /** Types the text into the input and taps send. */
    static void send(ConversationActivity screen, String text) {
        EditText input = screen.findViewById(R.id.editText);
        input.setText(text);
        screen.findViewById(R.id.sendButton).performClick();
        idle();
    }
}
