package app.di

import app.appointments.list.AppointmentListData
import org.kodein.type.r_2 as TypeReference

/**
 * Second token for AppointmentListData; the Int argument is ignored.
 */
internal class AppointmentListDataAltTypeToken() : TypeReference<AppointmentListData>() {
    constructor(i: Int) : this()
}
