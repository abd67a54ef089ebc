package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.credentials.UserCredentialsStore;
import com.calvavex.auth.AuthActivity;
import com.calvavex.auth.model.domain.UserCredentials;
import com.calvavex.clients.R;
import com.calvavex.shared.models.BaseConnectionInformation;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.telehealth.TelehealthStubServer;

/**
 * The telehealth web sign-in (job 5), opened from the waiting room's clinician label (its sign-in
 * dialog's "Sign in as the host"): the telehealth server's authorization page in
 * the web view, and the code it hands to telehealth://mobile-oauth-callback exchanged (PKCE) for the
 * clinician's token. Robolectric's WebView draws no page, so the test plays the page's part: it loads
 * the URL the web view was given, submits its form as the user would, and hands the page's redirect
 * to the web view's client as a WebView does.
 */
@RunWith(RobolectricTestRunner.class)
public class TelehealthSignInTest {
    private final OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
    private TelehealthStubServer telehealth;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        telehealth = TelehealthStubServer.start();
        telehealth.addClinician(7, "Ann Lee", "ann@example.com", "s3cret");
        telehealth.setClinicianPractice("ann@example.com", "Green Valley Therapy");
        RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE)
                .edit().putString("apiEndpoint", telehealth.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        telehealth.shutdown();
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

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, telehealth.accessTokens().size());
        UserCredentials credentials = storedCredentials();
        assertNotNull(credentials);
        assertEquals("Ann Lee, Green Valley Therapy", credentials.getNameAndPracticeFormatted());
        assertEquals(7, credentials.getUserId());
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
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(telehealth.accessTokens().isEmpty());
        assertNull(storedCredentials());
    }

    /** Starts the sign-in with exactly the intent the call screen builds for it. */
    private AuthActivity openSignIn() {
        telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        BaseConnectionInformation room = new BaseConnectionInformation(telehealth.rooms().get(0),
                "2030-03-22T15:05:00+0000", 7, "Ann Lee", 42L, "link");
        Intent waiting = new Intent(RuntimeEnvironment.getApplication(), WelsaRoActivity.class)
                .putExtra("roomJoinCredentials", room);
        WelsaRoActivity waitingRoom = Robolectric.buildActivity(WelsaRoActivity.class, waiting).setup().get();
        idle();
        waitingRoom.findViewById(R.id.clinician_avatar_label).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_label).performClick();
        Intent intent = shadowOf(waitingRoom).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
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
