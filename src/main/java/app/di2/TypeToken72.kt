/*
 * Kodein type token whose TypeReference supertype fixes AuthRepository as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import auth.AuthRepository
import org.kodein.type.TypeReference

class TypeToken72 : TypeReference<AuthRepository>()
