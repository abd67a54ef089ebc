package app.di

import app.data.repository.AppointmentRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type token for AppointmentRepository; the Int argument is ignored.
 */
class AppointmentRepositoryTypeToken() : TypeReference<AppointmentRepository>() {
    constructor(i: Int) : this()
}
