package interaction

/**
 * What the appointment details screen reports to its owner; [host] is the fragment showing it.
 */
interface AppointmentDetailsInteractionHandler {
    val host: Any

    fun onBackClick()
}
