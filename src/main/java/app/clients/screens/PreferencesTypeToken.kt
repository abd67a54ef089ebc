/*
 * Kodein type token for SharedPreferences; the Int constructor argument is accepted and ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.clients.screens

import android.content.SharedPreferences
import org.kodein.type.TypeReference

class PreferencesTypeToken() : TypeReference<SharedPreferences>() {
    constructor(mode: Int) : this()
}
