package telehealth

import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Tells telehealth which portal environment the dashboard synced: the API endpoint in [settings].
 */
class TelehealthSyncTargetEnvironmentsUseCase(val settings: IPreferenceRepository)
