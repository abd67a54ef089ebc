/*
 * Updates the conversation view model from one of three flows chosen by kind, or triggers
 * refreshes, loads and closing. Each branch casts the value to its own type, so the collector must
 * be given the flow that matches its kind. Each state update copies the current state and changes
 * one flag, leaving the other fields as they were.
 */
package app.messenger.actions

import app.connection.ConnectionState
import app.logging.Logger2
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.flow.FlowCollector
import messaging.ConversationRemoved
import messaging.ConversationUpdated
import messaging.EventMarker
import messaging.SuspendRunner
import network2.ConnectionStatus

// kind 0 follows the connection status, 1 the connection state, any other kind conversation events
class ConversationStateCollector(
    private val viewModel: ConversationViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val status = value as ConnectionStatus
                // Any status other than CONNECTED counts as disconnected and also asks the screen
                // to refresh.
                if (status != ConnectionStatus.CONNECTED) {
                    viewModel.sendEvent(ConversationEvent.REFRESH)
                    viewModel.setState(viewModel.state.copy(isDisconnected = true))
                } else {
                    viewModel.setState(viewModel.state.copy(isDisconnected = false))
                }
            }
            1 -> {
                val connectionState = value as ConnectionState
                Logger2.tree.debug("$connectionState")
                // Being online needs both an available network and a connected messenger socket; a
                // messenger that is not a SuspendRunner makes the cast throw.
                if (viewModel.networkMonitor.isAvailable() &&
                    (viewModel.messenger as SuspendRunner).socket.isConnected()
                ) {
                    viewModel.setState(viewModel.state.copy(isOnline = true))
                    // Messages already loaded only need the loading flag cleared; otherwise a
                    // refresh event is sent and messages load now.
                    if (viewModel.hasLoadedMessages) {
                        viewModel.setState(viewModel.state.copy(isLoading = false))
                    } else {
                        viewModel.sendEvent(ConversationEvent.REFRESH)
                        viewModel.loadMessages()
                    }
                } else {
                    viewModel.setState(viewModel.state.copy(isOnline = false))
                }
            }
            else -> {
                val event = value as EventMarker
                if (event is ConversationUpdated) {
                    if (event.conversationId == viewModel.conversationId) {
                        viewModel.loadMessages()
                    }
                } else if (event is ConversationRemoved && event.conversationId == viewModel.conversationId) {
                    viewModel.leaveConversation()
                    viewModel.sendEvent(ConversationEvent.CLOSE)
                }
            }
        }
    }
}
