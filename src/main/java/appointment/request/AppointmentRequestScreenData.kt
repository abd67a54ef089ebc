package appointment.request

import appointment.request.logic.AppointmentRequestState

/**
 * Data structure representing all data unique for all [AppointmentRequestState] values.
 * @see [AppointmentRequestChildScreenData]
 */
data class AppointmentRequestScreenData(
    val currentState: AppointmentRequestState,
    val clinicianName: String?,
    val serviceName: String?,
    val serviceLength: Int?,
    val officeName: String?,
    val officeAddress: String?,
    val isVideoOffice: Boolean?,
    val date: String?,
    val startTime: String?,
    val endTime: String?,
    val nextButtonEnabled: Boolean
)
