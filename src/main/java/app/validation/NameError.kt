package app.validation

/** Why a display name can't be used to join a call. */
enum class NameError {
    REQUIRED,
    TOO_LONG,
}
