package com.calvavex.clients.module.appointment.request

/**
 * The screen an appointment request was started from, where it returns when done.
 */
enum class AppointmentRequestStartingPoint {
    DASHBOARD,
    VIEW_ALL
}
