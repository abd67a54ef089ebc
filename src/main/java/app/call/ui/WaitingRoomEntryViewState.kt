/*
 * One waiting-room guest: name, optional id and arrival timestamp.
 */
package app.call.ui

data class WaitingRoomEntryViewState(
  val guestName: String,
  val guestUuid: String?,
  val receivedTimestamp: Long
)
