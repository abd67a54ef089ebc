package loginstate

/**
 * What the sign-in screen shows above its buttons.
 */
enum class LoginInfoTextState {
    INFO,
    EMAIL_INPUT,
    LOGIN_EMAIL_ERROR
}
