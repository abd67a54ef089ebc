/*
 * Kodein TypeReference for AppointmentDisplayFormatter, the same captured type as
 * AppointmentLabelFormatterTypeToken despite the different class name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package appointment.datetime

import appointment.display.AppointmentDisplayFormatter
import org.kodein.type.TypeReference

internal class AppointmentTimeFormatterTypeToken: TypeReference<AppointmentDisplayFormatter>()
