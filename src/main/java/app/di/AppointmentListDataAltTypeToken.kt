/*
 * Kodein TypeReference token for AppointmentListData; both constructors create the same kind of
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import app.appointments.list.AppointmentListData
import org.kodein.type.TypeReference

class AppointmentListDataAltTypeToken() : TypeReference<AppointmentListData>() {
    constructor(i: Int) : this()
}
