/*
 * Drives a portal announcements push through the Firebase messaging service under Robolectric,
 * then follows the notification it posts back into the app. notify builds a RemoteMessage carrying
 * a url, a title, a body and a bracketed list of client profile ids. It hands that message to a
 * freshly created PushNotificationService and reads the single posted notification from the shadow
 * NotificationManager. tap replays the notification's content intent through SplashScreenActivity
 * into DashboardActivity, where the tests check the navigation destination and the intent's url
 * extra. Each test signs in and accepts the agreement before the message arrives.
 */
package app.pushnotifications;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.splash.SplashScreenActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.portal.PortalStubServer;

/** A push message shown as a notification, and what tapping it opens. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
    /**
     * Points Realm at a fresh temporary working directory for each test, so data stored by one
     * sign-in does not carry into the next test.
     */
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    /**
     * A new server for each test, started in setUp and shut down in tearDown.
     */
    private PortalStubServer portal;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void tappingAnAnnouncementsNotificationOpensTheAnnouncements() throws Exception {
        // The returned id is what the message names in client_profile_ids, written as "[id]" (for
        // id 5 that is "[5]"), so the notification is addressed to the profile that signs in.
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        acceptAgreement(signInToDashboard(portal, "jane@example.com"));

        DashboardActivity opened = tap(notify("[" + clientId + "]"));
        NavController nav = Navigation.findNavController(opened, R.id.nav_host_fragment_content_main_drawer);
        // Navigation to announcements can happen after the activity is set up, so the loop runs
        // the main looper every 20 ms until the destination changes or ten seconds pass; if the
        // deadline runs out, the assertion below reports it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (nav.getCurrentDestination().getId() != R.id.navAnnouncements && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(R.id.navAnnouncements, nav.getCurrentDestination().getId());
        // The first argument is the failure message, and it lists every text on the screen.
        assertTrue(ScreenText.of(opened).toString(), ScreenText.of(opened).contains("Announcements"));
    }

    @Test
    public void aNotificationForAnotherProfileOpensNothing() throws Exception {
        int first = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // Two profiles under one email; which one becomes current after sign-in is read back from
        // the settings rather than assumed.
        int second = portal.addClient("jane@example.com", "Sam Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        // The message goes to whichever profile is not current: with ids 7 and 8 and current 7,
        // other is 8.
        int other = dashboard.getViewModel().getSettings().getCurrentClientId() == first ? second : first;

        DashboardActivity opened = tap(notify("[" + other + "]"));
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls until the dashboard drops the url extra from its intent, which is what this test
        // counts as handling the notification; if the extra stays, the assertNull below fails.
        while (opened.getIntent().hasExtra("url") && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // One more idle so that any navigation queued while the intent was handled has run before
        // the destination is read.
        idle();
        assertNull("the notification was handled", opened.getIntent().getStringExtra("url"));
        NavController nav = Navigation.findNavController(opened, R.id.nav_host_fragment_content_main_drawer);
        // Staying on the dashboard shows that the notification for the other profile opened
        // nothing.
        assertEquals(R.id.navDashboard, nav.getCurrentDestination().getId());
    }

    /** The portal's announcements message for the profiles, as Firebase hands it on; returns the notification shown. */
    private static Notification notify(String clientProfileIds) {
        // Robolectric creates the service through its lifecycle, so onMessageReceived runs on a
        // created service as it would when Firebase delivers.
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("portal@fcm.example").setMessageId("m1")
                .setData(Map.of("url", "portal://announcements", "client_profile_ids", clientProfileIds,
                        "title", "New announcement", "body", "Office closed"))
                .build());
        Context context = ApplicationProvider.getApplicationContext();
        // The shadow of the system NotificationManager records what the service posted.
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification is expected, and its title ties it to this message.
        assertEquals(1, shown.size());
        assertEquals("New announcement", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        return shown.get(0);
    }

    /** Taps the notification: the launcher starts with its intent and opens the dashboard. */
    private static DashboardActivity tap(Notification notification) {
        // The saved intent is what the notification's PendingIntent would launch; it must target
        // the splash screen.
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash screen forwards the launch; the activity it started must be the dashboard,
        // which is then built with that same intent so the extras reach it.
        Intent next = nextStarted(splash);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }
}
