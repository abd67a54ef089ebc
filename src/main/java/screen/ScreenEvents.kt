/*
 * Aliases for the app's action, event and prompt types, under this package's names.
 */
package screen

typealias Destination = app.messages.AppointmentAction

typealias ControlEvent = app.messages.CalendarEvent

typealias DialogEvent = app.messages.CancelPrompt
