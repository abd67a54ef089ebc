/*
 * Kodein type token whose TypeReference supertype fixes AuthCallbackRegistry as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.auth3.AuthCallbackRegistry
import org.kodein.type.TypeReference

class TypeToken65 : TypeReference<AuthCallbackRegistry>()
