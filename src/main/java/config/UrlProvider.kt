package config

import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Where the portal API is: the endpoint the settings hold.
 */
class UrlProvider(private val preferenceRepository: IPreferenceRepository) {
    fun getDefaultServer(): String = preferenceRepository.apiEndpoint
}
