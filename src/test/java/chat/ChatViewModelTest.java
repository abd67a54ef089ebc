/*
 * Pins down how ChatViewModel orders, de-duplicates and previews chat messages. Messages are fed
 * in out of time order, one of them twice, along with a "raise_hand" event that has no time. The
 * test then checks the message list and the preview, and advances the main looper three seconds to
 * see the preview clear.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.SharedPreferencesHolder;

/** The rules the call's chat keeps its messages and previews by. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {

    @Test
    public void messagesAreListedOnceInTimeOrderAndOthersArePreviewedForThreeSeconds() {
        // Backed by real SharedPreferences named "chat" from the Robolectric application.
        ChatViewModel chat = new ChatViewModel(new SharedPreferencesHolder(
                RuntimeEnvironment.getApplication().getSharedPreferences("chat", Context.MODE_PRIVATE)));
        THChatMessage later = message("ann", false, "m2", "2030-03-22T15:06:00+0000", "See you");
        THChatMessage earlier = message("jane", true, "m1", "2030-03-22T15:05:00+0000", "Hello");

        // Arrival order is m2, m1, m2 again, then a raise_hand event with null time and empty
        // text; the expected list [m1, m2] means sorting is by timestamp, the repeated id is
        // listed once and the event is left out.
        chat.onChatMessageReceived(later);
        chat.onChatMessageReceived(earlier);
        chat.onChatMessageReceived(later);
        chat.onChatMessageReceived(new THChatMessage("ann", "Ann", false, "m3", null, "", "raise_hand"));

        assertEquals(List.of(earlier, later), chat.getMessagesLiveData().getValue());
        // Only the other participant's message is previewed; the own one came after it
        assertSame(later, chat.getPreviewLiveData().getValue().getMessage());
        // Idling the shadow main looper for three seconds runs the delayed work that clears the
        // preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(chat.getPreviewLiveData().getValue());
    }

    /**
     * A "chat_message" whose display name is the same as the sender id.
     */
    private static THChatMessage message(String sender, boolean own, String id, String time, String text) {
        return new THChatMessage(sender, sender, own, id, time, text, "chat_message");
    }
}
