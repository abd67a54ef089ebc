/*
 * Starts MicForegroundService through Robolectric's ServiceController and checks how it behaves
 * with and without the RECORD_AUDIO permission. With the permission, it must post foreground
 * notification 101 on an existing "Telehealth call" channel and be declared with the microphone
 * foreground service type. Destroying it must then stop the foreground state. Without the
 * permission, it must post no notification and stop itself.
 */
package com.calvavex.clients.module.telehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.ServiceInfo;

import com.calvavex.shared.ui.session.service.MicForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Keeping the call's microphone on while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class MicForegroundServiceTest {

    @Test
    public void theMicrophoneServiceRunsInTheForegroundUntilStopped() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Granted before start, since the service decides what to do when the command arrives.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // create then startCommand with flags 0 and start id 1 runs onCreate followed by
        // onStartCommand.
        ServiceController<MicForegroundService> controller = Robolectric.buildService(MicForegroundService.class).create().startCommand(0, 1);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(101, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("Telehealth call", notification.getChannelId());
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // The channel must be created for real, not only named on the notification.
        assertNotNull(manager.getNotificationChannel("Telehealth call"));
        // This reads the service's manifest declaration through the package manager, not anything
        // set at runtime.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, application.getPackageManager()
                .getServiceInfo(new ComponentName(application, MicForegroundService.class), 0).getForegroundServiceType());

        controller.destroy();
        // destroy ends the service, and its foreground state must end with it.
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void withoutTheMicrophonePermissionItStopsItself() {
        // No permission is granted in this test, so the service starts without RECORD_AUDIO.
        ServiceController<MicForegroundService> controller = Robolectric.buildService(MicForegroundService.class).create().startCommand(0, 1);

        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
