/*
 * Refreshes the view model only on DISCONNECTED and ignores every other status.
 */
package telehealth

import app.prefs.ConnectionStatus

suspend fun disconnectWaitContinuation(controller: BaseTelehealthViewModel, status: ConnectionStatus) {
    if (status == ConnectionStatus.DISCONNECTED) controller.refresh()
}
