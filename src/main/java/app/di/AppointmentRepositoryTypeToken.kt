/*
 * Kodein TypeReference token for AppointmentRepository; both constructors create the same kind of
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import app.data.repository.AppointmentRepository
import org.kodein.type.TypeReference

class AppointmentRepositoryTypeToken() : TypeReference<AppointmentRepository>() {
    constructor(i: Int) : this()
}
