package appointment.request.logic

/**
 * The steps of a request, in the order the client takes them: each one's choice narrows the next
 * one's list (a clinician's services, the offices offering that service, their free times).
 */
enum class AppointmentRequestState {
    CLINICIAN,
    SERVICE,
    LOCATION,
    DATE
}
