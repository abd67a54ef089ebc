/*
 * Drives the sign-in screen's "Switch server" flow under Robolectric and checks the two endpoints
 * stored in the view model's preference repository. Each test opens the choice dialog. One test
 * takes the neutral button to a second dialog, types both endpoints and saves. The other picks a
 * listed server and confirms. After each click the main looper is idled, so the dialog or save
 * that the click started has run before the next step reads it.
 */
package com.calvavex.clients.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.calvavex.clients.R;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.settings.IPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Switching the server from the sign-in screen: a listed server, or endpoints typed by hand. */
@RunWith(RobolectricTestRunner.class)
public class SwitchServerTest {

    @Test
    public void manualEndpointsAreStored() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenText.click(activity, "Switch server");
        // Idling the main looper runs the click's posted work, so the choice dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button leads to typing endpoints by hand instead of picking a listed server.
        choice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog now returns the manual-entry dialog that the neutral click opened, not
        // the choice dialog.
        androidx.appcompat.app.AlertDialog manual = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.apiInput)).setText("http://localhost:8080/client-portal-api/");
        ((EditText) manual.findViewById(R.id.messagingApiInput)).setText("http://localhost:8081/");
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both endpoints are read back from the repository the view model exposes, so the test
        // checks what was stored, not what the fields show.
        IPreferenceRepository preferences = activity.getViewModel().getPreferenceRepository().getValue();
        assertEquals("http://localhost:8080/client-portal-api/", preferences.getApiEndpoint());
        assertEquals("http://localhost:8081/", preferences.getMessagingApiOriginEndpoint());
    }

    @Test
    public void aListedServerSetsBothEndpoints() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenText.click(activity, "Switch server");
        shadowOf(Looper.getMainLooper()).idle();

        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Row index 1 is the second listed server, and the expected endpoints below are the ones
        // that row sets. Selecting the row is only confirmed by the positive button that follows.
        shadowOf(choice.getListView()).performItemClick(1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        IPreferenceRepository preferences = activity.getViewModel().getPreferenceRepository().getValue();
        assertEquals("https://beta.staging-portal.example/client-portal-api/", preferences.getApiEndpoint());
        assertEquals("https://beta.staging.messaging.example/", preferences.getMessagingApiOriginEndpoint());
    }
}
