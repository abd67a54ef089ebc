package app.messages

import event.AppError

/**
 * An error a view model reports for its screen to show.
 */
abstract class MessageEvent : AppError

typealias ErrorEvent = AppError

/**
 * A screen a view model asks its activity to open.
 */
interface AppointmentAction {
    /** Back to the screen before. */
    object Back : AppointmentAction
}

/**
 * Something a view model asks its screen to do in place, such as enabling a button.
 */
interface CalendarEvent

/**
 * A dialog a view model asks its activity to show.
 */
interface CancelPrompt

/**
 * The loading indicator's state in a ScreenState: [Show] or [Hide].
 */
abstract class Loading

object Hide : Loading()
