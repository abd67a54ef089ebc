package app.ui3

/**
 * An item that the app's lists show.
 */
interface DisplayItem
