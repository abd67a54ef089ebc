/*
 * Kodein type token whose TypeReference supertype fixes RemoteDataRepository as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.RemoteDataRepository
import org.kodein.type.TypeReference

class TypeToken12 : TypeReference<RemoteDataRepository>()
