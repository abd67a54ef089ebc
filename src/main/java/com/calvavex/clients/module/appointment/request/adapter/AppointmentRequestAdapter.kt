package com.calvavex.clients.module.appointment.request.adapter

import com.calvavex.clients.core.celladapter.CellAdapter

/**
 * The rows of a request step: headers, the choices and an empty note.
 */
class AppointmentRequestAdapter : CellAdapter() {

    /** Shows [list] in place of the rows shown. */
    fun displayData(list: List<Any>) {
        items = list
    }
}
