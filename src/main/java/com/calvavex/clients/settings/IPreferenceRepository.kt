/*
 * Each setting is a property that callers read and write directly, with storage left to the
 * implementation. clientPortalClientAccessId reads the session's client access through
 * currentEnvironments.
 */
package com.calvavex.clients.settings

import com.calvavex.messaging.common.network.token.TokenInfo
import kotlinx.coroutines.flow.Flow
import login.LogInSource

/**
 * The app's stored settings: server endpoints, the signed-in client and its environments, lock and
 * notification choices.
 */
interface IPreferenceRepository {
    var securityCheckPassed: Boolean
    var apiEndpoint: String
    var currentClientId: Int
    var currentConversationId: String?
    var currentEnvironments: Environment
    var dbEncryptionKey: String
    /**
     * It carries no value, so collectors must read the properties again.
     */
    val environmentUpdatedFlow: Flow<Unit>
    var environments: List<Environment>
    var fingerprint: Boolean
    var logInSource: LogInSource
    var messagingApiOriginEndpoint: String
    /**
     * Null when no token is held; isValid checks expiredAt against the current time.
     */
    var messagingTokenInfo: TokenInfo?
    var nextUpdateCheckDate: Long
    var notificationsPermissionDeniedOnce: Boolean
    var passCode: Boolean
    var passCodeRequireInterval: Int
    var pushRegistrationID: String
    var isLogInEventSent: Boolean
    var shouldSelectUser: Boolean

    fun clear()
    /**
     * The expanded state is kept separately for each conversation id.
     */
    fun setConversationAwayBannerExpanded(conversationId: String, isExpanded: Boolean)
    fun getConversationAwayBannerExpanded(conversationId: String): Boolean
    fun setCurrentServer(server: String)
}
