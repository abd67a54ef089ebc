package meeting

/**
 * The external user ids of the meeting's attendees whose user data (their names) has not come in
 * yet over the room's socket.
 */
class GetPendingIdUseCase {
    val pendingIds: MutableSet<String> = linkedSetOf()
}
