package app.di.types2

import appointment.display.AppointmentDisplayFormatter
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps AppointmentDisplayFormatter as a generic supertype that Kodein reads at
 * runtime.
 */
internal class AppTypeTokenU(): TypeReference<AppointmentDisplayFormatter>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
