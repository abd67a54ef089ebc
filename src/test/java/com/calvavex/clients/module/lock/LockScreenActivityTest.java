/*
 * Checks the PIN lock from end to end. The app's preferences are pointed at a portal stub and
 * given a one-unit lock interval. A PIN is set on the lock screen in set-PIN mode and the passcode
 * flag is switched on. After a real wait longer than the interval, a fresh splash and login lead
 * to the lock screen, which rejects a wrong PIN and finishes with RESULT_OK on the right one. The
 * type helper presses pad keys and leaves the effect of the last press pending, so the caller
 * decides how far to run the looper.
 */
package com.calvavex.clients.module.lock;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.login.LoginActivity;
import com.calvavex.clients.module.splash.SplashScreenActivity;
import com.calvavex.clients.settings.PreferenceRepository;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.portal.PortalStubServer;

/** The PIN lock: set on the lock screen, asked for when the app comes back after the timeout. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    @Test
    public void afterTheTimeoutTheAppAsksForThePin() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        Context app = ApplicationProvider.getApplicationContext();
        // Built over the "preferences" file in mode 0, which is Context.MODE_PRIVATE, using the
        // same repository class the app uses. LoginRouterTest writes to the same file name.
        PreferenceRepository settings = new PreferenceRepository(app.getSharedPreferences("preferences", 0), new Gson());
        settings.setApiEndpoint(portal.url());
        // The 1_100 ms sleep further down passes this interval by 100 ms, so the check cannot land
        // exactly on the boundary.
        settings.setPassCodeRequireInterval(1);

        // The PIN is set on the lock screen in its set-PIN mode, entered twice.
        ActivityController<LockScreenActivity> setPin = Robolectric.buildActivity(LockScreenActivity.class,
                new Intent(app, LockScreenActivity.class).putExtra("set_pin", true)).setup();
        type(setPin.get(), "1234");
        type(setPin.get(), "1234");
        idle();
        // The second matching entry of the same PIN makes the set-PIN screen finish itself.
        assertTrue(setPin.get().isFinishing());
        // The test turns the passcode flag on itself once the PIN is stored; the later assertions
        // expect the lock screen to be asked for.
        settings.setPassCode(true);
        // Walks the set-PIN activity through the rest of its lifecycle so it is not left resumed
        // while the later screens are built.
        setPin.pause().stop().destroy();

        // The app comes back after the one-second timeout: the lock screen opens over sign-in.
        Thread.sleep(1_100);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Splash starts login, and login starts the lock screen; each hop is built from the intent
        // the previous activity started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
        Intent locking = nextStarted(login);
        assertEquals(LockScreenActivity.class.getName(), locking.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, locking).setup().get();
        assertTrue(ScreenText.of(lock).toString(), ScreenText.of(lock).contains("Enter your PIN"));

        // Wrong PIN: the error dots are shown and the screen stays open.
        type(lock, "1111");
        assertEquals(View.VISIBLE, lock.findViewById(R.id.dotsErrorView).getVisibility());
        assertFalse(lock.isFinishing());

        type(lock, "1234");
        // Advances the paused main looper's clock by 100 ms, so work posted with a short delay
        // after the last key press also runs. A plain idle runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(lock.isFinishing());
        // The shadow records the result the activity set before it finished.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        portal.shutdown();
    }

    /** Presses the pad's keys for [pin]; what the last one shows is still on screen (not idled past). */
    private static void type(Activity lock, String pin) {
        // Every child of the pad is cast to Button, so any other kind of child would throw
        // ClassCastException. For each digit the looper is idled first, so the previous press is
        // handled before the next one. For "1234" that means four idles and four clicks, with the
        // fourth click's effects still pending.
        ViewGroup pad = lock.findViewById(R.id.pinLockView);
        for (char digit : pin.toCharArray()) {
            idle();
            for (int i = 0; i < pad.getChildCount(); i++) {
                Button key = (Button) pad.getChildAt(i);
                // Clicks every key whose label equals the digit: a digit with no key is skipped
                // silently, and two keys with the same label would both be pressed.
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
    }
}
