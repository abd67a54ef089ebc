/*
 * Captures the LocalPreferences type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.prefs.LocalPreferences

class DeviceSettingsType : org.kodein.type.TypeReference<LocalPreferences>()
