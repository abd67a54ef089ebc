package login

typealias InfoText = loginstate.LoginInfoTextState

/**
 * INITIAL shows the sign-in choices; EMAIL_SENT follows a sent link.
 */
enum class ButtonsState {
    INITIAL,
    EMAIL_SENT
}
