/*
 * Kodein type token whose TypeReference supertype fixes RequestMediaRegionUseCase as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.RequestMediaRegionUseCase
import org.kodein.type.TypeReference

class TypeToken61 : TypeReference<RequestMediaRegionUseCase>()
