package loginflow

import event.AppError
import event.Destination
import event.DialogEvent

typealias ChooseEnvironment = app.login2.ShowSelectServer

object EnterManualEndpoint : DialogEvent

typealias EmailSentDestination = app.login2.ConfirmationScreen

object ClientAccountDisabledDestination : Destination

object LegalDisclaimerDestination : Destination

object DashboardDestination : Destination

object SplashDestination : Destination

object SignInTokenExpiredError : AppError

/**
 * Sign-in, started afresh; a forwarded sign-in link is read there.
 */
object AuthenticationDestination : Destination

typealias OpenDashboardDestination = app.login2.OpenDashboardScreen

/**
 * A sign-in link was opened while a client is signed in: asks before signing in with it.
 */
typealias SignInEvent = app.login2.ShowWarning
