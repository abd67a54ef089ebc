/*
 * Kodein type token whose TypeReference supertype fixes ApiEventSource as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import api.ApiEventSource
import org.kodein.type.TypeReference

class TypeToken22 : TypeReference<ApiEventSource>()
