/*
 * Another Kodein TypeReference token for AppointmentItemSource; both constructors build an
 * identical token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import appointment.AppointmentItemSource
import org.kodein.type.TypeReference

class AppointmentItemSourceThirdTypeToken() : TypeReference<AppointmentItemSource>() {
    constructor(i: Int) : this()
}
