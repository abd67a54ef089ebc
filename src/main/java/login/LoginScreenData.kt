/*
 * Immutable login screen state; DEFAULT starts with an empty email, no validation error, keyboard
 * closed and the send-link button disabled.
 */
package login

data class LoginScreenData(
    val infoTextState: InfoText,
    val buttonsState: ButtonsState,
    val email: String,
    val showEmailValidationError: Boolean,
    val isSendLinkButtonEnabled: Boolean,
    val isKeyboardOpen: Boolean
) {
    /**
     * Derived on every read, so it follows buttonsState in each copy.
     */
    val isButtonsInitial: Boolean get() = buttonsState == ButtonsState.INITIAL

    companion object {
        val DEFAULT = LoginScreenData(
            infoTextState = InfoText.INFO,
            buttonsState = ButtonsState.INITIAL,
            email = "",
            showEmailValidationError = false,
            isSendLinkButtonEnabled = false,
            isKeyboardOpen = false
        )
    }
}
