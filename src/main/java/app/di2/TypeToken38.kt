/*
 * Kodein type token whose TypeReference supertype fixes CacheStore as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.prefs.CacheStore
import org.kodein.type.TypeReference

class TypeToken38 : TypeReference<CacheStore>()
