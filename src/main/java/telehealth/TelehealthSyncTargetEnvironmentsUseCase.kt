package telehealth

import app.prefs.SharedPreferencesHolder
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Tells telehealth which portal environment the dashboard synced: the API endpoint in [settings],
 * noted in [preferences].
 */
class TelehealthSyncTargetEnvironmentsUseCase(val settings: IPreferenceRepository, val preferences: SharedPreferencesHolder)
