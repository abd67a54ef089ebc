package notificationsettings

/**
 * What the notification settings screen shows: one switch per kind of notification; the
 * announcements switch only where the practice offers announcements.
 */
data class NotificationsSettingsData(
    val isMessagesEnabled: Boolean,
    val isAnnouncementsVisible: Boolean,
    val isAnnouncementsEnabled: Boolean,
    val isInvoicesEnabled: Boolean,
    val isDocumentsEnabled: Boolean,
)
