package app.di

import appointment.display.AppointmentDisplayFormatter
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type token for AppointmentDisplayFormatter; the Int argument is ignored.
 */
class AppointmentDisplayFormatterTypeToken() : TypeReference<AppointmentDisplayFormatter>() {
    constructor(i: Int) : this()
}
