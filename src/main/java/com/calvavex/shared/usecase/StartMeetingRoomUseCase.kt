package com.calvavex.shared.usecase

import app.meeting2.StartMeetingUseCase
import app.resources.ResourceFailure
import app.resources.ResourceSuccess
import com.calvavex.shared.network.model.StartMeetingRoomResponse
import common.NetworkResult
import errors.NoConnectionError

/**
 * Joins the room [roomId]'s meeting as the device [userId] (the telehealth server's POST meetings,
 * through [StartMeetingUseCase]): the meeting and the attendee joined as, or what it failed with.
 */
class StartMeetingRoomUseCase(private val startMeetingUseCase: StartMeetingUseCase) {
    suspend fun start(
        enableIncompatibleBrowsers: Boolean,
        userId: String,
        roomId: String,
    ): NetworkResult<StartMeetingRoomResponse?> =
        when (val result = startMeetingUseCase.startMeeting(enableIncompatibleBrowsers, roomId, userId)) {
            is ResourceSuccess -> NetworkResult.Success(result.data as StartMeetingRoomResponse?)
            is ResourceFailure -> NetworkResult.Error(result.error)
            else -> NetworkResult.Error(NoConnectionError)
        }
}
