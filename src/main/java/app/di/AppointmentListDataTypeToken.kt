package app.di

import app.appointments.list.AppointmentListData
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type token for AppointmentListData; the Int argument is ignored.
 */
internal class AppointmentListDataTypeToken() : TypeReference<AppointmentListData>() {
    constructor(i: Int) : this()
}
