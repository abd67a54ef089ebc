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

    /** The store itself, for the keys without their own getter ("day", the chosen start time). */
    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    public final String getOfficeId() {
        return this.preferences.getString("officeId", null);
    }

    /** Whether the chosen service is booked by calling the practice alone. */
    public final boolean getServiceCallToBook() {
        return this.preferences.getBoolean("serviceCallToBook", false);
    }
}
