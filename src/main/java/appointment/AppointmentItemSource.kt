/*
 * Holds an AppointmentDisplayFormatter as a read-only property, with no other behaviour.
 */
package appointment

import appointment.display.AppointmentDisplayFormatter

class AppointmentItemSource(val appointmentItemFactory: AppointmentDisplayFormatter)
