package app.settings

import com.calvavex.clients.settings.IPreferenceRepository
import strings.StringProvider

/**
 * Holds the preference repository and the string provider.
 */
internal class SettingsDependencies(
    val preferenceRepository: IPreferenceRepository,
    val stringProvider: StringProvider,
)
