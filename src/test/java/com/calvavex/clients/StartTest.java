/*
 * Starts the app from the launcher with no stored client and checks that it reaches sign-in. It
 * points the "api_endpoint" preference at a fresh portal server, builds SplashScreenActivity, and
 * confirms the application is MonarchApplication. It then follows the started intent into
 * LoginActivity and checks that both sign-in options are shown.
 */
package com.calvavex.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.calvavex.clients.module.login.LoginActivity;
import com.calvavex.clients.module.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.portal.PortalStubServer;

/** The app's start: the launcher, through the manifest's application, to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNoStoredClientTheLauncherOpensSignIn() throws Exception {
        PortalStubServer portal = PortalStubServer.start();
        // The app reaches the portal through its apiEndpoint setting.
        ApplicationProvider.getApplicationContext().getSharedPreferences("preferences", 0).edit()
                .putString("api_endpoint", portal.url()).commit();
        // commit returns only after the write, so the endpoint is stored before the splash screen
        // is built.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Confirms that the application class declared in the manifest is the one running.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MonarchApplication);

        // With no stored client, the splash screen's next activity must be the login screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        // Runs the posted work so the login screen's content has its texts before they are read.
        shadowOf(login.get().getMainLooper()).idle();
        List<String> texts = ScreenText.of(login.get());
        System.out.println("Screen: " + texts);
        assertTrue(texts.toString(), texts.contains("Sign in with Google"));
        assertTrue(texts.toString(), texts.contains("Sign in with email"));
        portal.shutdown();
    }
}
