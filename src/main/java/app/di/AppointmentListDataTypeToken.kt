/*
 * Kodein TypeReference token for AppointmentListData; the Int constructor delegates to the
 * no-argument constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import app.appointments.list.AppointmentListData
import org.kodein.type.TypeReference

class AppointmentListDataTypeToken() : TypeReference<AppointmentListData>() {
    constructor(i: Int) : this()
}
