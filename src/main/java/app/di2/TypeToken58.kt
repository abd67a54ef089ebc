/*
 * Kodein type token whose TypeReference supertype fixes ApiService as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import api.ApiService
import org.kodein.type.TypeReference

class TypeToken58 : TypeReference<ApiService>()
