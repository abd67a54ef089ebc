package com.calvavex.clients.module.billing;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;

import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.portal.PortalStubServer;

/** Opening the billing screens as the client does, and reading what they show. */
public final class BillingScreens {
    private BillingScreens() {}

    /** Signs in, accepts the agreement and waits for the home to show [text]. */
    public static DashboardActivity home(PortalStubServer portal, String text) throws InterruptedException {
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        waitFor(dashboard, text);
        return dashboard;
    }

    /** Taps the visible text view (a button, a "View all") that shows [text]. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" in " + shown(activity));
        view.performClick();
        idle();
    }

    /** Taps the visible row (the view that holds the click listener) that shows [text]; returns it. */
    public static View tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("No \"" + text + "\" in " + shown(activity));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        if (!row.isShown()) throw new AssertionError("The row of \"" + text + "\" is not shown");
        row.performClick();
        idle();
        return row;
    }

    /** What the screen shows once laid out (Robolectric draws nothing, so lazy lists are laid out here). */
    public static List<String> shown(Activity activity) {
        layOut(activity.getWindow().getDecorView());
        idle();
        return ScreenText.of(activity);
    }

    /** Waits, ten seconds at most, for the screen to show [text]. */
    public static void waitFor(Activity activity, String text) throws InterruptedException {
        waitFor(() -> shown(activity).contains(text));
    }

    /**
     * Runs the main looper until the condition holds, ten seconds at most; its clock moves on as it
     * waits, so the screens' timed steps (a success message shown for a while) run.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }
}
