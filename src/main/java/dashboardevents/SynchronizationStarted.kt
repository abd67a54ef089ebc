package dashboardevents

import app.messages.CalendarEvent

/**
 * The dashboard started syncing the current profile.
 */
object SynchronizationStarted : CalendarEvent
