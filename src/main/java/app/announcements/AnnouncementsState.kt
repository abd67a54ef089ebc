package app.announcements

/**
 * The announcements screen: its rows, oldest page first.
 */
data class AnnouncementsState(val items: List<ScreenItem>)
