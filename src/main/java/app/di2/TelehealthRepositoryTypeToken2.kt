/*
 * Kodein type token whose TypeReference supertype fixes LocalPreferences as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.prefs.LocalPreferences
import org.kodein.type.TypeReference

class TelehealthRepositoryTypeToken2 : TypeReference<LocalPreferences>()
