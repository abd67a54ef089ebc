/*
 * Holds one string value and an integer type, and acts as an analytics event, a builder for a
 * Basic authorization header, and a text span filter that matches that value.
 */
package app.auth;

import app.ui.compose.ComposeHelpers;

import app.text.AuthRequestHandler;
import app.text.FilterMatchState;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Collections;
import java.util.Map;

import app.pair.NameValuePair;

import app.collections.MapFactory;

import app.analytics.AnalyticsEvent;

import app.strings.ContentScreen;

public final class BasicAuthCredentials implements AnalyticsEvent, AuthRequestHandler {
    public String username;
    public final int type;

    public BasicAuthCredentials() {
        this.type = 3;
    }

    public BasicAuthCredentials(String str, int i) {
        this.type = i;
        this.username = str;
    }

    // Base64 flag 2 is NO_WRAP
    public Map buildBasicAuthHeader(String str) {
        // Joins the argument, a colon and the stored username, each passed through
        // ContentScreen.asText, then Base64-encodes the bytes; for argument "a" and username "b"
        // the encoded text is "a:b".
        return Collections.singletonMap("Authorization", "Basic " + Base64.encodeToString((ContentScreen.asText(str) + ":" + ContentScreen.asText(username)).getBytes(), 2));
    }

    @Override
    public Map getParams() {
        return MapFactory.mapOf(new NameValuePair("direct_to", username));
    }

    @Override
    public String getDescription() {
        return "mobile: completed new appointment request";
    }

    @Override
    public Object getSelf() {
        return this;
    }

    @Override
    public boolean filter(CharSequence charSequence, int i, int i2, FilterMatchState state) {
        // a span equal to the stored text gets its third flag bit set and stops the processing
        if (TextUtils.equals(charSequence.subSequence(i, i2), username)) {
            // Only the two low flag bits survive before 4 is added: flags 11 become (11 & 3) | 4 =
            // 7.
            state.flags = (state.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        switch (type) {
            case 2:
                // Only type 2 has its own form, the username in angle brackets such as "<abc>";
                // the no-argument constructor sets type 3, which falls back to Object.toString.
                return ComposeHelpers.appendAndBuild(new StringBuilder("<"), username, '>');
            default:
                return super.toString();
        }
    }

}
