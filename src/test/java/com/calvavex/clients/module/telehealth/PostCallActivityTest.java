/*
 * Builds the post-call rating screen straight from an intent that carries the room's join
 * credentials, with the screen pointed at a stub telehealth server through shared preferences. The
 * test picks two stars and the frozen-video issue, then submits. It then polls the stub until one
 * rating arrives and checks its room, appointment, score and issues.
 */
package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.ScreenText;
import com.calvavex.shared.models.BaseConnectionInformation;
import com.calvavex.shared.ui.postcall.PostCallActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.telehealth.TelehealthStubServer;

/**
 * Rating the call afterwards (job 21), on the screen the session opens when the call ends: the stars, the
 * issues a low rating asks about, and Submit, which sends the rating to the telehealth server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallActivityTest {
    private TelehealthStubServer telehealth;

    @Before
    public void setUp() throws Exception {
        telehealth = TelehealthStubServer.start();
        // The endpoint goes in before any activity is built, and commit writes it synchronously,
        // so the screen finds the stub's URL when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE)
                .edit().putString("apiEndpoint", telehealth.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
    }

    @Test
    public void aLowRatingAsksWhatWasWrongAndReachesTheServer() throws Exception {
        // As the session builds it when the call ends: its own intent's extras (the waiting room's and
        // the room it joined), copied onto the post-call screen's intent
        BaseConnectionInformation room = new BaseConnectionInformation("room-1", "2026-12-17T10:00:00+0000", 7,
                "Ann Lee", 42L, "link");
        Intent session = new Intent().putExtra("roomJoinCredentials", room);
        // putExtras copies every extra of the session intent, so the screen receives the
        // credentials under the same key the session uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCallActivity.class).putExtras(session);
        PostCallActivity activity = Robolectric.buildActivity(PostCallActivity.class, intent).setup().get();
        View submit = activity.binding.ratingSubmitButton;
        assertTrue(ScreenText.of(activity).contains("How was the audio and video quality?"));
        assertEquals(View.GONE, submit.getVisibility());

        RecyclerView stars = activity.binding.ratingStarsList;
        // A RecyclerView creates no child cells until it is measured and laid out, so without this
        // step getChildCount would not show the five stars.
        layout(stars);
        assertEquals(5, stars.getChildCount());
        // Child index 1 is the second star, which makes the rating 2 and counts as low enough to
        // bring up the issues grid.
        stars.getChildAt(1).performClick();
        layout(stars);

        // Two stars: the submit button shows, and so do the issues to pick from
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertTrue(stars.getChildAt(1).isSelected());
        assertFalse(stars.getChildAt(2).isSelected());
        RecyclerView issues = activity.binding.ratingAnswersGrid;
        assertEquals(View.VISIBLE, issues.getVisibility());
        layout(issues);
        View frozen = null;
        for (int i = 0; i < issues.getChildCount(); i++) {
            View cell = issues.getChildAt(i);
            // Issue cells are found by their visible label rather than by position, so a change in
            // the grid's order still finds the frozen-video cell.
            if (cell instanceof TextView && "Video was frozen".contentEquals(((TextView) cell).getText())) frozen = cell;
        }
        frozen.performClick();
        layout(issues);

        submit.performClick();
        assertTrue(activity.isFinishing());
        // Submitting finishes the screen while the rating is still being sent, so the test polls
        // for up to 10 seconds. Each pass runs idle() so that posted work can complete.
        long deadline = System.currentTimeMillis() + 10_000;
        while (telehealth.ratings().isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        List<Map<String, Object>> ratings = telehealth.ratings();
        assertEquals(1, ratings.size());
        Map<String, Object> rating = ratings.get(0);
        assertEquals("room-1", rating.get("room_id"));
        // The stub hands back JSON numbers as doubles, so appointment 42L and two stars compare as
        // 42.0 and 2.0.
        assertEquals(42.0, rating.get("appointment_id"));
        assertEquals(2.0, rating.get("rating"));
        // The "Video was frozen" label reaches the server as the key video_was_frozen.
        assertEquals(List.of("video_was_frozen"), rating.get("issues"));
    }

    private static void layout(RecyclerView list) {
        // The width is fixed at 1000 and the height is capped at 1000, then the list is laid out
        // at its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }
}
