/*
 * Drives the dashboard's security settings under Robolectric against a portal stub, starting each
 * test signed in with the agreement accepted. Each test opens the settings through the navigation
 * drawer and then taps the PIN or fingerprint switch. Robolectric does not run an activity the
 * dashboard starts, so each test takes the started intent, builds the lock screen or timeout
 * chooser from it, and drives it through its key pad. It then hands that activity's result back to
 * the dashboard with receiveResult and idles. Results are checked on screen text and in the shared
 * preferences, read through a fresh PreferenceRepository.
 */
package com.calvavex.clients.module.security.settings.ui;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.lock.LockScreenActivity;
import com.calvavex.clients.module.security.passcode.ui.PasscodeRequireActivity;
import com.calvavex.clients.settings.PreferenceRepository;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The drawer's security settings: the PIN lock, set, changed in timeout and turned off on the lock screen; the fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // A fresh stub for every test, shut down in tearDown, so no client or state carries over
        // between tests.
        portal = PortalStubServer.start();
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aPinSetInTheSettingsUnlocksTheApp() {
        // Taken before the tap so the destination reached by the drawer item can be checked
        // afterwards.
        NavController nav = Navigation.findNavController(dashboard, R.id.nav_host_fragment_content_main_drawer);
        tapDrawerItem(dashboard, R.id.itemSecurity);
        idle();
        assertEquals(R.id.navSecurity, nav.getCurrentDestination().getId());
        // With no PIN yet the "Change PIN" row is absent; its appearance later is the on-screen
        // sign that a PIN took.
        assertFalse(ScreenText.of(dashboard).contains("Change PIN"));

        // The same digits twice, so the confirmation matches and setPin's checks on finishing and
        // on the stored flag can pass.
        turnPinOn("1234", "1234");
        List<String> screen = ScreenText.of(dashboard);
        // The screen's text is the failure message, so a failing run prints what was shown;
        // "Immediately" is the timeout displayed right after a PIN is made.
        assertTrue(screen.toString(), screen.containsAll(List.of("Use PIN", "Change PIN", "Require PIN", "Immediately")));

        // The timeout: the choice stands when its screen is left.
        ScreenText.click(dashboard, "Require PIN");
        // The row starts the chooser rather than showing it, so the test builds the chooser itself
        // from the intent nextStarted returns.
        Intent choose = nextStarted(dashboard);
        PasscodeRequireActivity require = Robolectric.buildActivity(PasscodeRequireActivity.class, choose).setup().get();
        ScreenText.click(require, "After 30 seconds");
        idle();
        // The choice is handed back on leaving with back; once the chooser is finishing, its
        // result code and data are passed to the dashboard as a real return would.
        require.onBackPressed();
        assertTrue(require.isFinishing());
        shadowOf(dashboard).receiveResult(choose, shadowOf(require).getResultCode(), shadowOf(require).getResultIntent());
        idle();
        assertTrue(ScreenText.of(dashboard).toString(), ScreenText.of(dashboard).contains("After 30 seconds"));
        // "After 30 seconds" is stored as 30, so the interval is kept in seconds.
        assertEquals(30, settings().getPassCodeRequireInterval());

        // The lock screen, as the app opens it after the timeout, takes that PIN.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class,
                new Intent(dashboard, LockScreenActivity.class).putExtra("pass_code_extra",
                        new app.clients.screens.PassCodeInfo(false, "", "", false))).setup().get();
        // The first PassCodeInfo argument, false here, is the fingerprint flag, so this lock
        // screen asks only for the PIN and is in entry mode rather than creation mode.
        assertTrue(ScreenText.of(lock).contains("Enter your PIN"));
        press(lock, "1234");
        // RESULT_OK shows the PIN typed matched the one stored through the settings.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void aConfirmationThatDiffersSetsNoPin() {
        tapDrawerItem(dashboard, R.id.itemSecurity);
        idle();
        ScreenText.click(dashboard, "Use PIN");
        Intent setPin = nextStarted(dashboard);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, setPin).setup().get();
        press(lock, "1234");
        // The second entry is the confirmation; here it differs from the first.
        press(lock, "5678");
        idle();
        // The code starts over; the client gives up.
        assertTrue(ScreenText.of(lock).toString(), ScreenText.of(lock).contains("The PINs did not match"));
        // A mismatch keeps the lock screen open for a retry instead of closing it.
        assertFalse(lock.isFinishing());
        // "Cancel" is not all digits, so press looks for the one key with that label.
        press(lock, "Cancel");
        // The cancelled result is still delivered, so the settings see the cancellation and leave
        // the PIN off.
        shadowOf(dashboard).receiveResult(setPin, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        idle();

        assertFalse(settings().getPassCode());
        assertFalse(ScreenText.of(dashboard).toString(), ScreenText.of(dashboard).contains("Change PIN"));
    }

    @Test
    public void turningTheLockOffAsksForThePin() {
        tapDrawerItem(dashboard, R.id.itemSecurity);
        idle();
        turnPinOn("1234", "1234");

        // With a PIN already on, the same switch opens the lock screen asking for the existing PIN
        // rather than creating one.
        ScreenText.click(dashboard, "Use PIN");
        Intent unlock = nextStarted(dashboard);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, unlock).setup().get();
        assertTrue(ScreenText.of(lock).contains("Enter your PIN"));
        press(lock, "1234");
        shadowOf(dashboard).receiveResult(unlock, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        idle();

        // Entering the right PIN is enough to clear the stored flag; no confirmation step follows.
        assertFalse(settings().getPassCode());
        assertFalse(ScreenText.of(dashboard).toString(), ScreenText.of(dashboard).contains("Change PIN"));
    }

    @Test
    public void theFingerprintNeedsAPinFirstAndIsAskedForOnTheLockScreen() {
        Context app = ApplicationProvider.getApplicationContext();
        // The shadowed BiometricManager reports that authentication is possible, so the
        // fingerprint row behaves as on a device with an enrolled sensor.
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        tapDrawerItem(dashboard, R.id.itemSecurity);
        idle();

        ScreenText.click(dashboard, "Use fingerprint");
        idle();
        // Without a PIN, tapping the fingerprint switch shows a dialog instead of turning the
        // switch on.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.ofDialog(prompt).toString(), ScreenText.ofDialog(prompt).contains("PIN required"));
        // The dialog's positive button leads straight into PIN creation, which setPin then drives
        // and checks.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        setPin("1234", "1234");

        // The fingerprint flag is already set once the PIN exists, with no second tap on the
        // switch.
        assertTrue(settings().getFingerprint());
        // The lock screen, as the app opens it after the timeout, asks for the fingerprint.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class,
                new Intent(dashboard, LockScreenActivity.class).putExtra("pass_code_extra",
                        new app.clients.screens.PassCodeInfo(settings().getFingerprint(), "", "", false))).setup().get();
        idle();
        assertTrue(ScreenText.of(lock).toString(), ScreenText.of(lock).contains("Touch the sensor to unlock with your fingerprint"));
        // Robolectric's shadow exposes the biometric prompt the lock screen started, so its title
        // can be read.
        assertEquals("Unlock with your fingerprint", ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
    }

    /**
     * Opens the drawer with the toolbar's menu button and taps its item [itemId] once it shows; waits for the
     * drawer to close. Robolectric draws nothing, so the drawer's slide is stepped here frame by frame.
     */
    public static void tapDrawerItem(DashboardActivity dashboard, int itemId) {
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        View menuButton = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar gives its navigation button no id here, so it is found as the child
            // ImageButton showing the navigation icon; if several matched, the last would win.
            if (toolbar.getChildAt(i) instanceof ImageButton button && button.getDrawable() == toolbar.getNavigationIcon()) {
                menuButton = button;
            }
        }
        assertTrue(menuButton != null && menuButton.isShown());
        menuButton.performClick();
        // The DrawerLayout is taken as the navigation view's parent.
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.nav_view).getParent();
        View item = dashboard.findViewById(itemId);
        // Until the drawer has slid far enough, the item is not shown and a click on it would be
        // tested against a hidden view.
        slide(drawer, item::isShown);
        assertTrue(item.isShown());
        item.performClick();
        idle();
        // Waiting for the drawer to close keeps it from covering the content that later steps read
        // and click.
        slide(drawer, () -> !drawer.isDrawerVisible(GravityCompat.START));
    }

    /** Steps the drawer's slide frame by frame (a second at most) until [done]. */
    private static void slide(DrawerLayout drawer, BooleanSupplier done) {
        // 60 frames of 16 ms each come to 960 ms, the "second at most"; the loop ends early once
        // done holds.
        for (int frame = 0; frame < 60 && !done.getAsBoolean(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Robolectric never draws, so computeScroll is called by hand to advance the drawer's
            // scroller by one step.
            drawer.computeScroll();
        }
    }

    /** Taps the PIN switch and sets [pin] on the lock screen it opens, confirmed with [confirmation]. */
    private void turnPinOn(String pin, String confirmation) {
        ScreenText.click(dashboard, "Use PIN");
        setPin(pin, confirmation);
    }

    /** Sets [pin] on the lock screen the settings opened, confirmed with [confirmation]. */
    private void setPin(String pin, String confirmation) {
        Intent setPin = nextStarted(dashboard);
        // Confirms the settings started the lock screen and not some other activity before
        // building it.
        assertEquals(LockScreenActivity.class.getName(), setPin.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, setPin).setup().get();
        // A new PIN puts the lock screen in creation mode, which asks to create rather than enter.
        assertTrue(ScreenText.of(lock).contains("Create a PIN"));
        press(lock, pin);
        press(lock, confirmation);
        idle();
        // Matching entries close the lock screen by themselves; its result is only read after
        // that.
        assertTrue(lock.isFinishing());
        shadowOf(dashboard).receiveResult(setPin, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        idle();
        assertTrue(settings().getPassCode());
    }

    private static PreferenceRepository settings() {
        Context app = ApplicationProvider.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE; a new repository on every call reads whatever the app
        // has stored in "preferences" by then.
        return new PreferenceRepository(app.getSharedPreferences("preferences", 0), new Gson());
    }

    /** Presses the pad's keys: each digit of [keys], or the one key labelled [keys]. */
    private static void press(Activity lock, String keys) {
        ViewGroup pad = lock.findViewById(R.id.pinLockView);
        // "1234" becomes the four labels "1", "2", "3", "4", while "Cancel" stays one label; an
        // empty string passes allMatch, so it presses nothing.
        List<String> labels = keys.chars().allMatch(Character::isDigit)
                ? keys.chars().mapToObj(c -> String.valueOf((char) c)).toList() : List.of(keys);
        for (String label : labels) {
            // Idling before each key lets the previous key's effects finish before the next one is
            // pressed.
            idle();
            for (int i = 0; i < pad.getChildCount(); i++) {
                // Every Button child with the label is clicked; a label with no key is skipped
                // without failing.
                if (pad.getChildAt(i) instanceof Button key && key.getText().toString().equals(label)) key.performClick();
            }
        }
    }
}
