package loginflow

import event.AppError
import event.Destination
import event.DialogEvent

data class ChooseEnvironment(val currentServer: String) : DialogEvent

object EnterManualEndpoint : DialogEvent

data class EmailSentDestination(val deliveryAddress: String) : Destination

object ClientAccountDisabledDestination : Destination

object LegalDisclaimerDestination : Destination

object DashboardDestination : Destination

object SplashDestination : Destination

object SignInTokenExpiredError : AppError
