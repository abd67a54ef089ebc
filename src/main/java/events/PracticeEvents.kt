package events

/**
 * The client showed [count] practices that were hidden.
 */
data class PracticesEnabled(val count: Int)

/**
 * The client hid [count] practices.
 */
data class PracticesDisabled(val count: Int)
