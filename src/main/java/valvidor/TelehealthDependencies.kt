/*
 * Holds a LocalPreferences and an IPreferenceRepository as private constructor properties and
 * exposes no members.
 */
package valvidor

import app.prefs.LocalPreferences
import com.calvavex.clients.settings.IPreferenceRepository

class TelehealthDependencies(
    private val telehealthRepository: LocalPreferences,
    private val preferenceRepository: IPreferenceRepository
)
