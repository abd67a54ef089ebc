/*
 * Captures LocalPreferences as a Kodein TypeReference whose superType can key a DI lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import app.prefs.LocalPreferences
import org.kodein.type.TypeReference

class FeatureTypeToken() : TypeReference<LocalPreferences>() {
    constructor(ignored: Int) : this()
}
