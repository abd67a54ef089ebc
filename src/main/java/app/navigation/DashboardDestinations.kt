package app.navigation

import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messages.CancelPrompt

// The screens the dashboard opens from its drawer, toolbar and notifications.

object AnnouncementsDestination : AppointmentAction

object AppointmentViewAllDestination : AppointmentAction

object BillingViewAllDestination : AppointmentAction

object DocumentViewAllDestination : AppointmentAction

object EulaDestination : AppointmentAction

object HelpDestination : AppointmentAction

object LegalInfoDestination : AppointmentAction

object MessagesDestination : AppointmentAction

object NotificationsDestination : AppointmentAction

object PaymentMethodsDestination : AppointmentAction

object ProfileSelectDestination : AppointmentAction

object SecurityDestination : AppointmentAction

/**
 * Asks for the notification permission; [deniedOnce] once it was refused.
 */
data class NotificationPermissionDestination(val deniedOnce: Boolean) : AppointmentAction

/**
 * Opens what the link or notification the dashboard was started with points at.
 */
object DeepLinkEvent : CalendarEvent

object OpenDrawerEvent : CalendarEvent

object SignOutDialogEvent : CancelPrompt

/**
 * The link belongs to no signed-in profile: offers to sign out.
 */
object SwitchAccountDialogEvent : CancelPrompt

/**
 * The same destinations as the dashboard's load names them.
 */
object DashboardDestination {
    val ProfileSelect = ProfileSelectDestination

    val DeepLink = DeepLinkEvent

    fun NotificationPermission(deniedOnce: Boolean) = NotificationPermissionDestination(deniedOnce)
}
