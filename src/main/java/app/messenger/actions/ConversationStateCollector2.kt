/*
 * Marks the screen disconnected if the network is down at start, then forwards each connection
 * change to handleConnectionChange.
 */
package app.messenger.actions

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

suspend fun ConversationViewModel.collectNetworkState() {
    if (!networkState.value.isConnected) {
        updateState(state.copy(isDisconnected = true))
    }
    networkState.value.connectionFlow.collect { connected ->
        handleConnectionChange(connected)
    }
}
