package app.messages

import event.AppError

/**
 * An error a view model reports for its screen to show.
 */
abstract class MessageEvent : AppError

typealias ErrorEvent = AppError

typealias AppointmentAction = event.Destination

typealias CancelPrompt = event.DialogEvent
