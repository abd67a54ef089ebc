/*
 * Kodein TypeReference token for AppointmentItemSource; the Int constructor delegates to the
 * no-argument one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import appointment.AppointmentItemSource
import org.kodein.type.TypeReference

class AppointmentItemSourceTypeToken() : TypeReference<AppointmentItemSource>() {
    constructor(i: Int) : this()
}
