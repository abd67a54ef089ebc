package app.announcements

/**
 * A row of the announcements list: an [Announcement] or a [Date].
 */
interface ScreenItem
