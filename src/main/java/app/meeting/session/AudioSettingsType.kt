/*
 * Captures the SharedPreferencesHolder type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.prefs.SharedPreferencesHolder

class AudioSettingsType : org.kodein.type.TypeReference<SharedPreferencesHolder>()
