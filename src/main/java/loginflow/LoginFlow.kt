package loginflow

import event.AppError
import event.Destination
import event.DialogEvent

data class ChooseEnvironment(val currentServer: String) : DialogEvent

object EnterManualEndpoint : DialogEvent

typealias EmailSentDestination = app.login2.ConfirmationScreen

object ClientAccountDisabledDestination : Destination

object LegalDisclaimerDestination : Destination

object DashboardDestination : Destination

object SplashDestination : Destination

object SignInTokenExpiredError : AppError
