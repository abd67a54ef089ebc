/*
 * Routes realtime attendee and signal callbacks to one of two hosts chosen by kind. With kind 0
 * the host is used as a ChimeMeetingController, whose waiting-room participants, admitted ids and
 * participant list are updated. With any other kind the host is used as a ConnectionTestViewModel,
 * and only the signal callback does more than log. There it turns the local attendee's signal into
 * a connection-quality view state. Each branch casts the host unchecked, so the host passed in
 * must match its kind.
 */
package app.meeting3

import androidx.lifecycle.ViewModel
import com.calvavex.shared.R
import connectiontest.ConnectionTestViewModel
import telehealth.ConnectionTestViewState
import util.updateMatching
import waitingroom.WaitingRoomManager

/**
 * kind is read by every callback except e; 0 selects the meeting-controller branch and any other
 * value selects the connection-test branch.
 */
class RealtimeEventObserver(val host: ViewModel, val kind: Int) : Y3.a_2 {
    override fun a(attendeeInfo: Array<out E3.a_2>) {
        when (kind) {
            // Each listed attendee's waiting-room entry whose attendeeId matches is copied with
            // isMuted false; ids with no entry change nothing.
            0 -> {
                logAttendeesUpdated(attendeeInfo)

                // Update UI with attendee updates.
                for (info in attendeeInfo) {
                    val waitingRoom = (host as ChimeMeetingController).getWaitingRoom() as WaitingRoomManager
                    val attendeeId = info.a
                    updateMatching(waitingRoom.participants, { it.attendeeId == attendeeId }, { it.copy(isMuted = false) })
                }
            }
            else -> {
                logAttendeesUpdated(attendeeInfo)
            }
        }
    }

    override fun b(signalUpdates: Array<out E3.g_2>) {
        when (kind) {
            0 -> {
                logSignalUpdates(signalUpdates)
                val controller = host as ChimeMeetingController
                for (signalUpdate in signalUpdates) {
                    // Skip the media pipeline attendee
                    if (controller.isMediaPipeline(signalUpdate.a)) {
                        continue
                    }
                    // Update UI with signal updates.
                    val attendeeInfo = signalUpdate.a
                    // onAttendeeJoined is called for every signal update here, not only from the
                    // join callback f.
                    controller.onAttendeeJoined(attendeeInfo)
                    val attendeeId = attendeeInfo.a
                    val signal = signalUpdate.b

                    // The signal is scaled by 2.4 and truncated toward zero, e.g. 1.5 gives 3.6
                    // and then 3. For the local attendee, found by the room join credentials' id,
                    // it becomes the colour index.
                    if (attendeeId == controller.roomJoinCredentials.attendee.attendeeId) {
                        // Local attendee
                        (controller.getWaitingRoom() as WaitingRoomManager).setColorIndex((signal.a() * 2.4f).toInt())
                    } else {
                        // Remote attendee
                        val participantLevel = (signal.a() * 2.4f).toInt()
                        val waitingRoom = controller.getWaitingRoom() as WaitingRoomManager
                        // Only entries whose level differs are copied, so an unchanged level
                        // leaves the entry untouched.
                        updateMatching(
                            waitingRoom.participants,
                            { it.attendeeId == attendeeId && it.audioLevel != participantLevel },
                            { it.copy(audioLevel = participantLevel) }
                        )
                        // Listeners are notified for every remote update, whether or not
                        // updateMatching changed an entry.
                        waitingRoom.notifyParticipantsChanged()
                    }
                }

                // Refresh the participant list
                controller.syncParticipants()
            }
            else -> {
                logSignalUpdates(signalUpdates)
                // In the connection-test branch, the local attendee is matched against the meeting
                // session configuration's credentials instead of room join credentials.
                val viewModel = host as ConnectionTestViewModel
                // Only the first update of the local attendee is shown
                for (signalUpdate in signalUpdates) {
                    val attendeeId = signalUpdate.a.a
                    if (attendeeId == viewModel.meetingSession.configuration.credentials.attendeeId) {
                        // This uses the same 2.4 scaling but keeps the fraction as a Float, e.g.
                        // 0.5 gives 1.2 and 2 gives 4.8.
                        val level = signalUpdate.b.a() * 2.4f

                        viewModel.meetingEventLevel = level
                        val d = level.toDouble()
                        val label: String
                        val message: String
                        val tips: CharSequence
                        // Since when takes the first match, a value up to 2.4 is weak and 3.5
                        // itself falls in the middle band. For example, 1.2 is weak and 4.8 is
                        // excellent. The else branch is only reached for NaN, where every
                        // comparison is false.
                        when {
                            d <= 2.4 -> {
                                label = viewModel.getStringProvider().getStringResource(R.string.your_connection_is_weak)
                                message = viewModel.getStringProvider().getStringResource(R.string.you_will_experience_issues)
                                // getText keeps any styling in the tips resource, while label and
                                // message are plain Strings.
                                tips = viewModel.getStringProvider().context.getText(R.string.tips_poor)
                            }
                            d in 2.4..3.5 -> {
                                label = viewModel.getStringProvider().getStringResource(R.string.your_connection_could_be_better)
                                message = viewModel.getStringProvider().getStringResource(R.string.you_may_experience_some_quality_issues_during_your_appointment)
                                tips = viewModel.getStringProvider().context.getText(R.string.tips_average)
                            }
                            d >= 3.5 -> {
                                label = viewModel.getStringProvider().getStringResource(R.string.your_connection_is_excellent)
                                message = viewModel.getStringProvider().getStringResource(R.string.youre_ready_to_start_appointment)
                                tips = ""
                            }
                            else -> {
                                label = ""
                                message = ""
                                tips = ""
                            }
                        }
                        // The two leading flags and the final field are always false, false and
                        // null here; only level and the three texts vary.
                        viewModel.uiState.value = ConnectionTestViewState(
                            false,
                            false,
                            viewModel.meetingEventLevel,
                            label,
                            message,
                            tips,
                            null
                        )
                        // Leaving the loop here means updates for remote attendees never change
                        // this view state.
                        break
                    }
                }
            }
        }
    }

    override fun c(attendeeInfo: Array<out E3.a_2>) {
        when (kind) {
            0 -> {
                logAttendeesLeft(attendeeInfo)
                val controller = host as ChimeMeetingController
                for (info in attendeeInfo) {
                    // The media pipeline attendee leaving applies mute state false, while its
                    // joining in f applies true.
                    if (controller.isMediaPipeline(info)) {
                        controller.applyMuteState(false)
                    } else {
                        // pendingIds is keyed by the attendee's b value and admittedUserIds by its
                        // a value, so each removal uses a different field.
                        val externalUserId = info.b
                        controller.hostAnalyticsDelegate.pendingIds.remove(externalUserId)
                        controller.admittedUserIds.remove(info.a)
                    }
                }

                // Remove participants from the Participants View
                controller.syncParticipants()
            }
            else -> {
                logAttendeesLeft(attendeeInfo)
            }
        }
    }

    override fun d(attendeeInfo: Array<out E3.a_2>) {
        when (kind) {
            0 -> {
                logAttendeesMuted(attendeeInfo)
                for (info in attendeeInfo) {
                    val controller = host as ChimeMeetingController
                    // In this branch only the media pipeline attendee has an effect; other listed
                    // attendees are just logged.
                    if (controller.isMediaPipeline(info)) {
                        controller.applyMuteState(false)
                    }
                }
            }
            else -> {
                logAttendeesMuted(attendeeInfo)
            }
        }
    }

    /**
     * Volume updates are ignored for both kinds, with no logging.
     */
    override fun e(volumeUpdates: Array<out E3.u_2>) {
        // Do nothing
    }

    override fun f(attendeeInfo: Array<out E3.a_2>) {
        when (kind) {
            0 -> {
                logAttendeesJoined(attendeeInfo)
                val controller = host as ChimeMeetingController

                for (info in attendeeInfo) {
                    // The media pipeline attendee changes mute state instead of being added as a
                    // participant.
                    if (controller.isMediaPipeline(info)) {
                        controller.applyMuteState(true)
                    } else {
                        controller.onAttendeeJoined(info)
                    }
                }

                // Add participants to the Participants View
                controller.syncParticipants()
            }
            else -> {
                logAttendeesJoined(attendeeInfo)
            }
        }
    }

    override fun g(attendeeInfo: Array<out E3.a_2>) {
        when (kind) {
            0 -> {
                logAttendeesAdded(attendeeInfo)
                for (info in attendeeInfo) {
                    val waitingRoom = (host as ChimeMeetingController).getWaitingRoom() as WaitingRoomManager
                    val attendeeId = info.a
                    // This is the inverse of a: matching waiting-room entries are copied with
                    // isMuted true.
                    updateMatching(waitingRoom.participants, { it.attendeeId == attendeeId }, { it.copy(isMuted = true) })
                }
            }
            else -> {
                logAttendeesAdded(attendeeInfo)
            }
        }
    }

    /**
     * The five attendee log helpers have identical bodies, so callbacks differ only in which one
     * they call; logSignalUpdates joins each attendee id and signal with a space.
     */
    fun logAttendeesJoined(attendeeInfo: Array<out E3.a_2>) {
        bl.a_2.a.V("RealtimeObserver")
        attendeeInfo.joinToString(";", transform = { it.a })
        Rh.e_2.K()
    }

    fun logAttendeesLeft(attendeeInfo: Array<out E3.a_2>) {
        bl.a_2.a.V("RealtimeObserver")
        attendeeInfo.joinToString(";", transform = { it.a })
        Rh.e_2.K()
    }

    fun logAttendeesMuted(attendeeInfo: Array<out E3.a_2>) {
        bl.a_2.a.V("RealtimeObserver")
        attendeeInfo.joinToString(";", transform = { it.a })
        Rh.e_2.K()
    }

    fun logAttendeesUpdated(attendeeInfo: Array<out E3.a_2>) {
        bl.a_2.a.V("RealtimeObserver")
        attendeeInfo.joinToString(";", transform = { it.a })
        Rh.e_2.K()
    }

    fun logAttendeesAdded(attendeeInfo: Array<out E3.a_2>) {
        bl.a_2.a.V("RealtimeObserver")
        attendeeInfo.joinToString(";", transform = { it.a })
        Rh.e_2.K()
    }

    fun logSignalUpdates(signalUpdates: Array<out E3.g_2>) {
        bl.a_2.a.V("RealtimeObserver")
        signalUpdates.joinToString(";", transform = { it.a.a + " " + it.b })
        Rh.e_2.K()
    }

}
