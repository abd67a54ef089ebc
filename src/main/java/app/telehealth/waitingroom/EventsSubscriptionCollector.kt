/*
 * Passes every event from the controller's socket to one ParticipantEventHandler, and suspends for
 * as long as collection runs.
 */
package app.telehealth.waitingroom


class EventsSubscriptionCollector(
    val viewModel: WaitingRoomController,
) {
    suspend fun collect() {
        val events = viewModel.socket.events
        val handler = ParticipantEventHandler(viewModel)
        events.collect { event -> handler.handle(event) }
    }
}
