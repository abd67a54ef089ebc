package app.di

import appointment.AppointmentItemSource
import org.kodein.type.r_2 as TypeReference

/**
 * Second token for AppointmentItemSource; the Int argument is ignored.
 */
class AppointmentItemSourceAltTypeToken() : TypeReference<AppointmentItemSource>() {
    constructor(i: Int) : this()
}
