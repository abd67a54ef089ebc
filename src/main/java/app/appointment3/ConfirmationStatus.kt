package app.appointment3

/**
 * Where an appointment stands; UNKNOWN for a status the app doesn't know.
 */
enum class ConfirmationStatus {
    PENDING,
    CONFIRMED,
    CANCELLED,
    CLINICIAN_CANCELLED,
    LATE_CANCELLED,
    NO_SHOW,
    UNKNOWN
}
