/*
 * Kodein type token whose TypeReference supertype fixes AuthStateReader as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.auth3.AuthStateReader
import org.kodein.type.TypeReference

class TypeToken01 : TypeReference<AuthStateReader>()
