package app.di2

import app.prefs.SharedPreferencesHolder
import org.kodein.type.r_2 as TypeReference

/**
 * Same captured type as TypeToken20, but declared as a distinct class.
 */
class TypeToken30 : TypeReference<SharedPreferencesHolder>()
