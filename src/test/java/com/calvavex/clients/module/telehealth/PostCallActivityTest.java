package com.calvavex.clients.module.telehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.ScreenText;
import com.calvavex.shared.ui.postcall.PostCallActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rating the call afterwards, on the screen the session opens when the call ends. */
@RunWith(RobolectricTestRunner.class)
public class PostCallActivityTest {

    @Test
    public void ratingTheCallOffersToSubmitIt() {
        // The session starts it with its own extras when the call ends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCallActivity.class)
                .putExtra("roomJoinCredentials", "room-1");
        ActivityController<PostCallActivity> controller = Robolectric.buildActivity(PostCallActivity.class, intent).setup();
        PostCallActivity activity = controller.get();
        View submit = activity.binding.ratingSubmitButton;
        List<String> screen = ScreenText.of(activity);
        assertTrue(screen.toString(), screen.contains("How was the audio and video quality?"));
        assertEquals(View.GONE, submit.getVisibility());

        RecyclerView stars = activity.binding.ratingStarsList;
        stars.measure(0, 0);
        stars.layout(0, 0, 1000, 200);
        assertEquals(5, stars.getChildCount());
        stars.getChildAt(3).performClick();
        stars.measure(0, 0);
        stars.layout(0, 0, 1000, 200);

        assertEquals(View.VISIBLE, submit.getVisibility());
        assertTrue(stars.getChildAt(3).isSelected());
        assertFalse(stars.getChildAt(4).isSelected());
        submit.performClick();
        assertTrue(activity.isFinishing());
    }
}
