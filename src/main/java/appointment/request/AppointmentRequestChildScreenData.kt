package appointment.request

/**
 * Data structure holding the list items rendered for the current
 * [AppointmentRequestScreenData.currentState].
 */
data class AppointmentRequestChildScreenData(val listItems: List<Any>) {
    companion object {
        fun ofListItems(listItems: List<Any>) = AppointmentRequestChildScreenData(listItems)
    }
}
