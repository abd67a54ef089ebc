package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.nextStarted;
import static com.calvavex.clients.module.telehealth.TelehealthWaitingRoomTest.openWaitingRoom;
import static com.calvavex.clients.module.telehealth.TelehealthWaitingRoomTest.startingIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;

import app.credentials.UserCredentialsStore;
import com.calvavex.auth.AuthActivity;
import com.calvavex.auth.model.domain.UserCredentials;
import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.shared.models.THEvent;
import com.calvavex.shared.ui.session.SessionActivity;
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.portal.PortalStubServer;
import stubs.telehealth.TelehealthStubServer;

/**
 * The telehealth web sign-in (job 5), opened from the call screen where the practice signs its
 * clinicians in for calls (the status line's "Are you the host? Sign in"): the telehealth server's authorization page in
 * the web view, and the code it hands to telehealth://mobile-oauth-callback exchanged (PKCE) for the
 * clinician's token. Robolectric's WebView draws no page, so the test plays the page's part: it loads
 * the URL the web view was given, submits its form as the user would, and hands the page's redirect
 * to the web view's client as a WebView does.
 */
@RunWith(RobolectricTestRunner.class)
public class TelehealthSignInTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private final OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
    private PortalStubServer portal;
    private TelehealthStubServer telehealth;
    private int clientId;
    private WelsaRoActivity waitingRoom;
    private ActivityController<SessionActivity> call;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
        clientId = JoinTelehealthAppointmentTest.telehealthClient(portal, telehealth);
        telehealth.addClinician(7, "Ann Lee", "ann@example.com", "s3cret");
        telehealth.setClinicianPractice("ann@example.com", "Green Valley Therapy");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        if (call != null) call.pause().stop().destroy();
        idle();
        telehealth.shutdown();
        portal.shutdown();
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void signingInOnTheAuthorizationPageSignsTheClinicianIn() throws Exception {
        AuthActivity activity = openSignIn();
        WebView page = activity.findViewById(R.id.auth_webview);
        Uri authorization = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals(telehealth.url() + "oauth/authorize", authorization.buildUpon().clearQuery().build().toString());
        assertEquals("telehealth://mobile-oauth-callback", authorization.getQueryParameter("redirect_uri"));
        assertEquals("S256", authorization.getQueryParameter("code_challenge_method"));
        assertEquals("1", shadowOf(page).getLastAdditionalHttpHeaders().get("X-Native-App"));

        signInOnThePage(activity, page, "ann@example.com", "s3cret");
        waitFor(activity::isFinishing);
        // meanwhile the room's socket reconnects as the clinician's, and its events follow the sign-in's
        waitFor(() -> call.get().getSessionViewModel().getEventFlow().getValue() instanceof THEvent.THSessionEvent.SessionSocketConnected);
        call.restart().resume(); // back in front once the sign-in closes

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, telehealth.accessTokens().size());
        UserCredentials credentials = storedCredentials();
        assertNotNull(credentials);
        assertEquals("Ann Lee, Green Valley Therapy", credentials.getNameAndPracticeFormatted());
        assertEquals(7, credentials.getUserId());
        // The waiting room, still open under the call, shows the signed-in clinician
        waitFor(() -> waitingRoom.findViewById(R.id.clinician_avatar_label).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, waitingRoom.findViewById(R.id.clinician_avatar_label).getVisibility());

        // The running call is now the host's: a waiting guest gets a card, and End asks first, then ends the session
        telehealth.addWaitingGuest(telehealth.rooms().get(0), "guest-1", "Bob");
        View content = call.get().findViewById(android.R.id.content);
        waitFor(() -> SessionCallTest.shownEntryButton(content, R.id.waiting_entry_admit_button) != null);
        assertNotNull(SessionCallTest.shownEntryButton(content, R.id.waiting_entry_admit_button));
        // the call's own participant becomes the host as its state follows the sign-in, not with the card
        waitFor(() -> call.get().getSessionViewModel().getState().isLeader()
                && call.get().getSessionViewModel().getState().getParticipants().stream().anyMatch(p -> p.getLocal() && p.getHost()));
        idle();
        call.get().findViewById(R.id.end_call_button).performClick();
        idle();
        assertTrue(ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("End the appointment?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BooleanSupplier ended = () -> telehealth.messages(telehealth.rooms().get(0)).stream()
                .anyMatch(message -> "session_ended".equals(message.get("type")));
        waitFor(ended);
        assertTrue(ended.getAsBoolean());
    }

    /** A refused authorization (wrong password) says why and closes the screen after five seconds, signed out. */
    @Test
    public void aRefusedAuthorizationSaysSoAndClosesSignedOut() throws Exception {
        AuthActivity activity = openSignIn();
        WebView page = activity.findViewById(R.id.auth_webview);

        signInOnThePage(activity, page, "ann@example.com", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("access_denied", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
        call.restart().resume();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(telehealth.accessTokens().isEmpty());
        assertNull(storedCredentials());
    }

    /**
     * Joins a video appointment whose practice signs its clinicians in for calls (the appointment's Join
     * video appointment, the waiting room's Join) and taps the link of the call's "Are you the host?".
     */
    private AuthActivity openSignIn() throws InterruptedException {
        String link = telehealth.addLink(42, startingIn(Duration.ofMinutes(5)), 7, "Ann Lee");
        telehealth.setClinicianAuth(telehealth.rooms().get(0), true);
        waitingRoom = openWaitingRoom(portal, clientId, link);
        assertFalse(waitingRoom.findViewById(R.id.clinician_avatar_label).isShown());
        assertTrue(waitingRoom.findViewById(R.id.join_appointment_button).isShown());
        waitingRoom.findViewById(R.id.join_appointment_button).performClick();
        call = Robolectric.buildActivity(SessionActivity.class, nextStarted(waitingRoom)).setup();
        TextView question = call.get().findViewById(R.id.session_status_message);
        waitFor(question::isShown);
        assertEquals("Are you the host? Sign in", question.getText().toString());
        ((Spanned) question.getText()).getSpans(0, question.length(), ClickableSpan.class)[0].onClick(question);
        Intent intent = nextStarted(call.get());
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        call.pause().stop(); // the sign-in screen covers the call
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * What the WebView and the user do on the loaded page: fetch it (with the headers the app gave), fill in
     * the form and submit it; the page's redirect to the app's callback goes to the web view's client.
     */
    private void signInOnThePage(AuthActivity activity, WebView page, String email, String password) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        Request.Builder get = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : shadowOf(page).getLastAdditionalHttpHeaders().entrySet()) {
            get.header(header.getKey(), header.getValue());
        }
        String html;
        try (Response response = browser.newCall(get.build()).execute()) {
            assertEquals(200, response.code());
            html = response.body().string();
        }
        assertTrue(html, html.contains("<h1>Sign in</h1>"));
        Matcher state = Pattern.compile("name=\"state\" value=\"([^\"]*)\"").matcher(html);
        assertTrue(state.find());
        FormBody form = new FormBody.Builder().add("state", state.group(1)).add("email", email)
                .add("password", password).build();
        String location;
        try (Response response = browser.newCall(new Request.Builder().url(telehealth.url() + "oauth/authorize")
                .post(form).build()).execute()) {
            assertEquals(302, response.code());
            location = response.header("Location");
        }
        boolean handled = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, navigation(location));
        assertTrue(handled);
        idle();
    }

    private static WebResourceRequest navigation(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static UserCredentials storedCredentials() {
        return new UserCredentialsStore(RuntimeEnvironment.getApplication(), new Gson()).getUserCredentials();
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }
}
