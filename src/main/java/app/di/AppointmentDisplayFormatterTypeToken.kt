/*
 * Kodein type token for AppointmentDisplayFormatter, made by subclassing TypeReference; both
 * constructors build the same token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import appointment.display.AppointmentDisplayFormatter
import org.kodein.type.TypeReference

class AppointmentDisplayFormatterTypeToken() : TypeReference<AppointmentDisplayFormatter>() {
    constructor(i: Int) : this()
}
