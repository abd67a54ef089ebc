/*
 * Kodein TypeReference subclass capturing the AppointmentDateFormatter type for type-token
 * lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package appointment.datetime

import org.kodein.type.TypeReference

internal class AppointmentDateFormatterTypeToken: TypeReference<AppointmentDateFormatter>()
