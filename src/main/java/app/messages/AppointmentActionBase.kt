package app.messages

/**
 * A screen a view model asks for, as a class the one-instance actions extend.
 */
abstract class AppointmentActionBase : AppointmentAction
