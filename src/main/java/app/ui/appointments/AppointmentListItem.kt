package app.ui.appointments

import android.os.Parcelable

/**
 * An entry of the appointment list: a month's [SectionHeader] or an appointment.
 */
interface AppointmentListItem : Parcelable

/**
 * The paged list's entries, as the paging source serves them.
 */
typealias AppointmentListEntry = Parcelable
