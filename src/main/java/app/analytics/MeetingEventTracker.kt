/*
 * Turns meeting UI outcomes into analytics events: each method maps its boolean flags to one enum
 * value, puts that value's key and any flags into a property map on a numbered AnalyticsEvent, and
 * passes it to TelehealthAnalytics.track.
 */
package app.analytics

import events.AdmitInteraction
import events.AnalyticsEvent
import events.LeaveReason
import events.PillInteraction

class MeetingEventTracker(private val analytics: TelehealthAnalytics) {
  var participantLeftSent = false

  fun trackParticipantLeft(clinicianLeft: Boolean, isHost: Boolean, clientLeft: Boolean) {
    // Order matters: clinicianLeft wins even when the other flags are true, so (true, true, true)
    // gives CLINICIAN_LEFT, and only all-false flags give LEFT_WAITING_ROOM.
    val reason = when {
      clinicianLeft -> LeaveReason.CLINICIAN_LEFT
      isHost || clientLeft -> LeaveReason.CLIENT_LEFT
      else -> LeaveReason.LEFT_WAITING_ROOM
    }

    val event = AnalyticsEvent(2)
    event.properties = mapOf(
        "reason" to reason.key(),
        "is_host" to isHost,
    )
    analytics.track(event)
  }

  fun trackPillInteraction(isHideAction: Boolean) {
    val interaction = if (isHideAction) {
      PillInteraction.HIDE_NOTIFICATION
    } else {
      PillInteraction.EXPAND_FROM_PILL
    }
    val event = AnalyticsEvent(6)
    event.properties = mapOf("interaction" to interaction.key())
    analytics.track(event)
  }

  /**
   * isAdmittingMoreParticipants is sent unchanged as readmit, whether the choice was admit or
   * decline.
   */
  fun trackAdmitDecision(isAdmitAction: Boolean, isAdmittingMoreParticipants: Boolean) {
    val interaction = if (isAdmitAction) {
      AdmitInteraction.ADMIT_ONE
    } else {
      AdmitInteraction.DECLINE
    }
    val event = AnalyticsEvent(7)
    event.properties = mapOf(
        "interaction" to interaction.key(),
        "readmit" to isAdmittingMoreParticipants,
    )
    analytics.track(event)
  }
}
