/*
 * Kodein type token that captures AppointmentDisplayFormatter through TypeReference; the extra Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import appointment.display.AppointmentDisplayFormatter
import org.kodein.type.TypeReference

internal class AppTypeTokenU(): TypeReference<AppointmentDisplayFormatter>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
