package app.di

import appointment.AppointmentItemSource
import org.kodein.type.r_2 as TypeReference

/**
 * Third token for AppointmentItemSource; the Int argument is ignored.
 */
class AppointmentItemSourceThirdTypeToken() : TypeReference<AppointmentItemSource>() {
    constructor(i: Int) : this()
}
