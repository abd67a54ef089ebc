/*
 * Captures the generic type StringResolver as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import appointment.labels.StringResolver
import org.kodein.type.TypeReference

internal class AppointmentItemTypeToken2() : TypeReference<StringResolver>() {
    constructor(i: Int) : this()
}
