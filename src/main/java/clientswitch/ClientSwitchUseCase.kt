/*
 * Gives app.messaging3.ClientSwitcher a second name; both name one type.
 */
package clientswitch

typealias ClientSwitchUseCase = app.messaging3.ClientSwitcher
