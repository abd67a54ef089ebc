/*
 * Immutable snapshot of what the dashboard activity displays; data-class equality lets two states
 * be compared.
 */
package dashboard

/**
 * Only hasAppointments has a default, false, so callers may omit it.
 */
data class DashboardActivityScreenData(
    val title: String,
    val therapyName: String,
    val notificationCount: Int,
    val messagesEnabled: Boolean,
    val hasNewMessagesInCurrentProfile: Boolean,
    val hasNewContentInOtherProfiles: Boolean,
    val announcementsEnabled: Boolean,
    val hasNewAnnouncements: Boolean,
    val synchronizationInProgress: Boolean,
    val hasAppointments: Boolean = false,
)
