package app.login.state

/**
 * Names loginstate.LoginInfoTextState as LoginInfoText within app.login.state.
 */
typealias LoginInfoText = loginstate.LoginInfoTextState
