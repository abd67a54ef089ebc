package event

/**
 * A screen a view model asks its activity to open.
 */
interface Destination

/**
 * A dialog a view model asks its activity to show.
 */
interface DialogEvent

/**
 * An error a view model reports to its activity; app.messages.GeneralError is shown as a plain
 * dialog.
 */
interface AppError
