package app.telehealth.waitingroom

import fj.m_2

class EventsSubscriptionCollector(
    val viewModel: WaitingRoomController,
) {
    /**
     * One handler instance serves every event from the socket.
     */
    suspend fun collect() {
        val events = viewModel.socket.getEvents()
        val handler = ParticipantEventHandler(viewModel)
        m_2.f(events) { event -> handler.handle(event) }
    }
}
