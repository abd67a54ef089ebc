package app.logs

import analytics2.AppointmentPayload

/** The logs endpoint takes a list of entries; one payload makes a list of one. */
fun AppointmentPayload.toLogsBody(): List<Any> = listOf(this)
