package event

/**
 * A screen a view model asks its activity to open.
 */
typealias Destination = app.messages.AppointmentAction

/**
 * A dialog a view model asks its activity to show.
 */
typealias DialogEvent = app.messages.CancelPrompt

/**
 * An error a view model reports to its activity; app.messages.GeneralError is shown as a plain
 * dialog.
 */
interface AppError
