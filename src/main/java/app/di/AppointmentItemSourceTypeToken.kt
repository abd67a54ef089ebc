package app.di

import appointment.AppointmentItemSource
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type token for AppointmentItemSource; the Int argument is ignored.
 */
class AppointmentItemSourceTypeToken() : TypeReference<AppointmentItemSource>() {
    constructor(i: Int) : this()
}
