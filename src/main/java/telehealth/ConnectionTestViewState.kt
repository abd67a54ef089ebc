/*
 * Immutable snapshot of a connection test screen: progress flags, score, title, result message,
 * tips and optional close payload.
 */
package telehealth

data class ConnectionTestViewState(
    val isConnectionInProgress: Boolean,
    val isRunning: Boolean,
    val resultScore: Float,
    val connectionTestTitle: String,
    val connectionTestResultMessage: String,
    val connectionTestResultTips: CharSequence,
    val cancellationPayload: ConnectivityTestClosePayload?
)
