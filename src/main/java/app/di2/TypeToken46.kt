/*
 * Kodein type token whose TypeReference supertype fixes SharedPreferencesHolder as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.prefs.SharedPreferencesHolder
import org.kodein.type.TypeReference

class TypeToken46 : TypeReference<SharedPreferencesHolder>()
