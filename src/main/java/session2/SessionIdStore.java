package session2;

import android.content.SharedPreferences;

public final class SessionIdStore {
    public final SharedPreferences preferences;

    public SessionIdStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    /**
     * Both getters return null when their key has never been written to these preferences.
     */
    public final String getClinicianId() {
        return this.preferences.getString("clinicianId", null);
    }

    public final String getServiceId() {
        return this.preferences.getString("serviceId", null);
    }
}
