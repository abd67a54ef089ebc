/*
 * Starts a connection through the runner's connection manager unless it is already connected or
 * connecting.
 */
package app.messenger.actions

import app.connection.ConnectionState
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

suspend fun ConversationViewModel.connectIfNeeded() {
    if (runner.connectionManager.isConnected()) {
        return
    }
    val connectionManager = runner.connectionManager
    val connectionState = connectionManager.state
    // Returning while CONNECTING avoids starting a second attempt on top of one already running.
    if (connectionState == ConnectionState.CONNECTING) {
        return
    }
    runner.shouldReconnect = true
    runner.connectionManager.connect()
}
