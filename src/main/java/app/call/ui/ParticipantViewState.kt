/*
 * Describes how one call participant is drawn: names and tag, role flags, media and hand state,
 * pin, screen sharing, sort order and colour.
 */
package app.call.ui

import app.call.model.Participant

data class ParticipantViewState(
  val participant: Participant?,
  val participantDisplayName: String,
  val participantTag: String? = null,
  val local: Boolean,
  val host: Boolean,
  val muted: Boolean = false,
  val videoOn: Boolean,
  val audioOn: Boolean,
  val raisedHand: Boolean = false,
  val pinned: Boolean = false,
  val screenSharing: Boolean = false,
  val sortOrder: Int = -1,
  val color: Int,
  val activeSpeaker: Boolean = false
) {
  /**
   * Taken from the wrapped participant's name, not participantDisplayName, and empty when
   * participant is null.
   */
  val displayName: String
    get() = participant?.name ?: ""

  override fun toString(): String =
    "${participant?.name}:$participantDisplayName. local = $local: pinned = $pinned, screensharing = " +
      "$screenSharing, state of media: $audioOn : $videoOn"
}
