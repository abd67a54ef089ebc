/*
 * Wraps one SharedPreferences instance given at construction.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class SharedPreferencesHolder {
    public final SharedPreferences preferences;

    public SharedPreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
