/*
 * Refreshes unread state each time the messaging socket reports a sent or received message;
 * collectLatest cancels an unfinished refresh when a newer event arrives.
 */
package app.navigation

import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel
import kotlinx.coroutines.flow.collectLatest
import messaging.MessageReceived
import messaging.MessageSent

internal suspend 
fun DashboardActivityViewModel.collectDashboardActivityFlow() = messagingWebSocket
        .events
        .collectLatest { messagingEvent ->
            if (messagingEvent is MessageSent || messagingEvent is MessageReceived) {
                refreshUnreadState()
            }
        }
