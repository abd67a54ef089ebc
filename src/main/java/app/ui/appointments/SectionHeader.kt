package app.ui.appointments

/**
 * Data class, so two headers with the same title are equal.
 */
internal data class SectionHeader(val title: String) : AppointmentListItem
