/*
 * Exercises the conversation screen end to end against a portal stub and a messaging stub. Both
 * are started before each test and shut down after it. Each test seeds a client, a contact and a
 * conversation on the stubs. It reaches the screen through openConversation, which signs in, opens
 * the messages list and taps the row. It then drives the screen by typing, long-pressing and
 * posting from the server side. Server effects arrive on other threads, so the tests poll with
 * waitUntil instead of asserting at once. send and openConversation are package-visible so the
 * messages-list tests reuse them.
 */
package com.calvavex.clients.module.messenger;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.messenger.MessagesActivityTest.openMessages;
import static com.calvavex.clients.module.messenger.MessagesActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import org.robolectric.shadows.ShadowDialog;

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
        // The messaging stub is built on the portal stub, so it starts after the portal and is
        // shut down before it in tearDown.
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
        // earlier notes fill the screen, so a message pushed below them shows only if the list scrolls to it
        for (int i = 1; i <= 12; i++) messaging.postMessage(conversation, clinician, "Note " + i);
        // This is the thirteenth message, index 12 in the server's list, so the reply sent below
        // lands at index 13. That is why the check further down takes subList(12, 14).
        messaging.postMessage(conversation, clinician, "Welcome to the practice");

        ConversationActivity screen = openConversation(portal, messaging);
        waitUntil(() -> ScreenText.of(screen).contains("Welcome to the practice"));
        assertTrue(ScreenText.of(screen).contains("Ann Smith"));
        // the toolbar shows the member's name, not the app's
        assertFalse(ScreenText.of(screen).toString(), ScreenText.of(screen).contains("Client Portal"));

        // an empty message is not sent
        send(screen, "");
        // If the empty send above had been posted, the server list would read welcome, "", reply.
        // subList(12, 14) would then be welcome and "", and the assert below would fail.
        send(screen, "Thank you, see you on Monday");
        // Polls the stub's stored messages, since the send completes off the main thread.
        waitUntil(() -> messaging.messages(conversation).contains("Thank you, see you on Monday"));
        assertEquals(List.of("Welcome to the practice", "Thank you, see you on Monday"), messaging.messages(conversation).subList(12, 14));

        // Waits for the sent message's "Delivered" status to appear instead of expecting it right
        // after the send.
        waitUntil(() -> ScreenText.of(screen).contains("Delivered"));

        // the other member's message comes over the app's socket
        waitUntil(() -> messaging.isListening(clientId));
        // Posted only once the stub sees this client listening, so the message reaches the open
        // screen over the socket.
        messaging.postMessage(conversation, clinician, "See you then");
        waitUntil(() -> ScreenText.of(screen).contains("See you then"));
        // it comes into view, at the bottom of the list
        RecyclerView list = screen.findViewById(R.id.messagesList);
        // The newest message sits at adapter position 0, at the bottom. If position 0 is the first
        // completely visible item, the new message is fully in view. The twelve earlier notes make
        // this fail if the list does not scroll.
        waitUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
    }

    @Test
    public void aMessageThatFailedToSendIsSentAgainFromItsMenu() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        String conversation = messaging.addConversation(clientId, clinician);
        messaging.postMessage(conversation, clinician, "Welcome to the practice");

        ConversationActivity screen = openConversation(portal, messaging);
        waitUntil(() -> ScreenText.of(screen).contains("Welcome to the practice"));

        // From here the stub rejects posts, so the next send fails and the message exists only on
        // the device.
        messaging.refuseMessages(true);
        send(screen, "Are you there?");
        RecyclerView list = screen.findViewById(R.id.messagesList);
        // Both must hold: the text is shown locally, and some row shows "Not delivered".
        waitUntil(() -> ScreenText.of(screen).contains("Are you there?") && hasFailedStatus(screen));
        // The server still holds only the welcome message, so the refused message was never
        // stored.
        assertEquals(List.of("Welcome to the practice"), messaging.messages(conversation));

        // Accepting again before the resend lets the retry reach the server.
        messaging.refuseMessages(false);
        // the newest message sits at the bottom, at adapter position 0
        View failed = list.findViewHolderForAdapterPosition(0).itemView;
        // longPressOn searches the cell for a view that accepts a long press. It returns whether
        // one handled it.
        assertTrue(longPressOn(failed));
        idle();
        // The long press opened a menu dialog, and its "Resend" entry is found by exact text
        // through the dialog's view tree.
        View resend = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Resend");
        assertTrue(resend.performClick());
        waitUntil(() -> messaging.messages(conversation).contains("Are you there?"));
        // The "Not delivered" status disappears once the resend has gone through.
        waitUntil(() -> !hasFailedStatus(screen));
    }

    @Test
    public void aMessagesMenuCopiesItsTextAndAMessageItsSenderDeletesShowsDeleted() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        String conversation = messaging.addConversation(clientId, clinician);
        messaging.postMessage(conversation, clinician, "Welcome to the practice");
        String wrong = messaging.postMessage(conversation, clinician, "Your code is 1234");

        ConversationActivity screen = openConversation(portal, messaging);
        waitUntil(() -> ScreenText.of(screen).contains("Your code is 1234"));

        // the newest message sits at the bottom, at adapter position 0; its sender shows on the first of the two
        RecyclerView list = screen.findViewById(R.id.messagesList);
        // With the newest at position 0, position 1 is the welcome message, the first of the two
        // from the same sender. It is the one that shows the name.
        TextView sender = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.senderName);
        assertTrue(sender.isShown());
        assertEquals("Ann Smith", sender.getText().toString());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.senderName).isShown());
        assertTrue(longPressOn(list.findViewHolderForAdapterPosition(0).itemView));
        idle();
        // The long-press menu's "Copy" entry must report the click as handled.
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Copy").performClick());
        idle();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying put the message's own text on the system clipboard as the first item of the
        // primary clip.
        assertEquals("Your code is 1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        waitUntil(() -> messaging.isListening(clientId));
        // The message is deleted by the id that postMessage returned for it.
        messaging.deleteMessage(conversation, wrong);
        // The deleted message's text is replaced by the stub's DELETED_CONTENT marker. The earlier
        // message stays, as the two asserts below check.
        waitUntil(() -> ScreenText.of(screen).contains(MessagingStubServer.DELETED_CONTENT));
        assertFalse(ScreenText.of(screen).contains("Your code is 1234"));
        assertTrue(ScreenText.of(screen).contains("Welcome to the practice"));
    }

    @Test
    public void aContactWhoIsAwayShowsTheBannerWithItsAwayMessage() throws Exception {
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        String clinician = messaging.addContact(clientId, "Ann Smith", "primary clinician");
        messaging.addConversation(clientId, clinician);
        // The contact is marked away, with its message, before the screen opens, so the banner
        // shows on the first load.
        messaging.setAway(clinician, true, "On leave until Monday, call the front desk");

        ConversationActivity screen = openConversation(portal, messaging);
        waitUntil(() -> ScreenText.of(screen).contains("On leave until Monday, call the front desk"));
        // isShown also needs every ancestor to be visible, so this checks that the banner is
        // really on screen.
        assertTrue(screen.findViewById(R.id.awayBanner).isShown());
    }

    /** Opens the messages list from the dashboard and taps the conversation's row. */
    static ConversationActivity openConversation(PortalStubServer portal, MessagingStubServer messaging) throws InterruptedException {
        // openMessages signs in with this email, so a client with it must be added to the portal
        // stub first.
        MessagesActivity messages = openMessages(portal, messaging, "jane@example.com");
        // the row's title is the contact's name, followed by "(away)" while the contact is away
        waitUntil(() -> ScreenText.of(messages).stream().anyMatch(t -> t.startsWith("Ann Smith")));
        RecyclerView list = messages.findViewById(R.id.conversationsList);
        // Taps the first row. Each caller sets up a single conversation, so this is always Ann
        // Smith's.
        assertTrue(list.getChildAt(0).performClick());
        // The tap only starts an activity. Robolectric records the intent, and the conversation
        // screen is built from it here.
        Intent next = nextStarted(messages);
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        // Idling runs the screen's first posted work before callers start waiting on it.
        idle();
        return screen;
    }

    /** Types the text into the input and taps send. */
    static void send(ConversationActivity screen, String text) {
        EditText input = screen.findViewById(R.id.editText);
        // An empty text still taps send, and the caller decides what must or must not reach the
        // server.
        input.setText(text);
        screen.findViewById(R.id.sendButton).performClick();
        // Runs the click's main-thread work, so the message shows locally before the caller
        // checks.
        idle();
    }

    private static boolean hasFailedStatus(ConversationActivity screen) {
        // Exact match on the status text, so a longer string containing "Not delivered" does not
        // count.
        return ScreenText.of(screen).stream().anyMatch(t -> t.equals("Not delivered"));
    }

    /** Long-presses the message cell or the first of its views that takes a long press. */
    private static boolean longPressOn(View view) {
        // performLongClick is tried only on long-clickable views. A true result means a handler
        // took the press, and the search stops there.
        if (view.isLongClickable() && view.performLongClick()) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first, children in order, so the first view that handles the
                // long press wins.
                if (longPressOn(group.getChildAt(i))) return true;
            }
        }
        // False when no view in this subtree handled a long press. Callers assert on the result.
        return false;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the text with whatever CharSequence getText returns, so styled
        // text with the same characters matches too.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no TextView in the tree has exactly this text.
        return null;
    }
}
