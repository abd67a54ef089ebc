package com.calvavex.clients.module.appointment.details

import app.messages.AppointmentAction

/**
 * Join the appointment's video call at [url]; the telehealth screens take it from there.
 */
data class JoinTelehealth(val url: String) : AppointmentAction
