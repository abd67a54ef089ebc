package com.calvavex.shared.usecase

import api.ApiService
import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import recording.RecordingStatus

class StartRecordingUseCase(
    private val apiClient: ApiService,
    private val recordingStatus: RecordingStatus,
) {
    /**
     * Starts recording the meeting [meetingId] on the telehealth server; once the server agrees the
     * call counts as recording.
     */
    suspend operator fun invoke(meetingId: String): ResourceResult {
        return try {
            apiClient.setRecording(meetingId, mapOf("meetingId" to meetingId, "recording" to true))
            recordingStatus.update(true)
            ResourceSuccess(Unit)
        } catch (e: Throwable) {
            // The state stays as it was: a refused or failed request changes no recording.
            ResourceFailure(GenericError(e.message))
        }
    }
}
