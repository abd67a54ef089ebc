/*
 * Kodein type token whose TypeReference supertype fixes AppInfo2 as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.prefs.AppInfo2
import org.kodein.type.TypeReference

class TypeToken53 : TypeReference<AppInfo2>()
