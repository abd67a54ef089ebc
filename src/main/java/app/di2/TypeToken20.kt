package app.di2

import app.prefs.SharedPreferencesHolder
import org.kodein.type.r_2 as TypeReference

/**
 * Subclass keeps SharedPreferencesHolder as its generic supertype argument at runtime.
 */
class TypeToken20 : TypeReference<SharedPreferencesHolder>()
