/*
 * Kodein type token whose TypeReference supertype fixes ApiSocketService as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import api.ApiSocketService
import org.kodein.type.TypeReference

class TypeToken03 : TypeReference<ApiSocketService>()
