package app.ui

import appointments2.AppointmentItem

/**
 * What the appointment list's screen reports to its owner.
 */
interface ActionListener {
    fun onBackClick()

    fun onRequestNewClick()

    /** An appointment row was tapped. */
    fun onAction(appointment: AppointmentItem)

    /** The list started or finished loading from the start. */
    fun onRefreshingChanged(isRefreshing: Boolean)
}
