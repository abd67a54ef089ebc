/*
 * Watches shared preferences and, when the user-data entry changes, reads fresh credentials from
 * the store and passes them to the callback.
 */
package app.credentials;

import android.content.SharedPreferences;

import com.calvavex.auth.model.domain.UserCredentials;

import app.auth3.AuthChangeCallback;

public final class SessionPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AuthChangeCallback listener;
    public final UserCredentialsStore credentialsSource;

    public SessionPreferenceListener(AuthChangeCallback credentialsListener, UserCredentialsStore userCredentialsStore) {
        this.listener = credentialsListener;
        this.credentialsSource = userCredentialsStore;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key, which Android sends when preferences are cleared on newer releases, is
        // ignored, as is any key other than user-data.
        if (str != null && str.equals("user-data")) {
            UserCredentials userCredentials = this.credentialsSource.getCredentials();
            this.listener.onCredentialsChanged(userCredentials);
        }
    }
}
