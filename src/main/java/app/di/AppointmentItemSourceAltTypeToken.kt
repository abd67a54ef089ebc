/*
 * Kodein type token for AppointmentItemSource; both constructors produce the same TypeReference
 * subclass instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import appointment.AppointmentItemSource
import org.kodein.type.TypeReference

class AppointmentItemSourceAltTypeToken() : TypeReference<AppointmentItemSource>() {
    constructor(i: Int) : this()
}
