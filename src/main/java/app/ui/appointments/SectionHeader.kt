/*
 * Parcelable appointment list item that carries only a section title.
 */
package app.ui.appointments

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SectionHeader(val title: String) : AppointmentListItem
