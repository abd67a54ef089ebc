/*
 * Stores app settings and session state in one SharedPreferences instance and exposes each as a
 * typed property that falls back to a fixed default when its key is absent. Lists, environments
 * and token info are kept as JSON strings through Gson. Most setters write with apply, which
 * updates memory at once and saves to disk in the background, while endpoint, banner and
 * select-user writes use commit, which blocks until saved. Setting currentEnvironments also
 * signals environmentUpdatedFlow, and clear wipes every stored value except the database
 * encryption key.
 */
package com.calvavex.clients.settings

import login.LogInSource
import com.google.gson.reflect.TypeToken
import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import com.calvavex.messaging.common.network.token.TokenInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The lint suppression covers the setters that call commit on purpose instead of apply.
 */
@SuppressLint("ApplySharedPref")
class PreferenceRepository(private val prefs: SharedPreferences, private val gson: Gson) :
    IPreferenceRepository {

    /**
     * An absent key reads as true, so a fresh install or a cleared store counts as passed until
     * false is written.
     */
    override var securityCheckPassed: Boolean
        get() = prefs.getBoolean(SECURITY_CHECK_PASSED, true)
        set(isPassed) {
            prefs.edit().putBoolean(SECURITY_CHECK_PASSED, isPassed).apply()
        }

    override fun clear() {
        // Removes every key except the database encryption key
        val edit = prefs.edit()
        // The editor collects all removals and applies them in one batch, so readers never see a
        // half-cleared store; afterwards every getter returns its default.
        for (key in prefs.all.keys) {
            if (key != MESSAGING_ENCRYPTION_DATA_KEY) {
                edit.remove(key)
            }
        }
        edit.apply()
    }

    override var apiEndpoint: String
        get() = prefs.getString(API_ENDPOINT, null)
            ?: "https://portal.example/client-portal-api/"
        set(apiEndpoint) {
            // Commit makes the new endpoint durable before the setter returns.
            prefs.edit().putString(API_ENDPOINT, apiEndpoint).commit()
        }

    override fun setConversationAwayBannerExpanded(conversationId: String, isExpanded: Boolean) {
        // Each conversation gets its own key, built as prefix plus id, so id "abc" uses
        // "conversation_away_expanded_abc"; these keys are dropped by clear like any other.
        prefs.edit().putBoolean(
            CONVERSATION_AWAY_EXPANDED + conversationId,
            isExpanded
        ).commit()
    }

    override fun getConversationAwayBannerExpanded(conversationId: String): Boolean {
        // Conversations with nothing stored read as collapsed.
        return prefs.getBoolean(CONVERSATION_AWAY_EXPANDED + conversationId, false)
    }

    override var currentClientId: Int
        get() = prefs.getInt(CURRENT_USER_ID, 0)
        set(clientId) {
            // A client id of 0 is what the getter returns when none has been saved.
            prefs.edit().putInt(CURRENT_USER_ID, clientId).apply()
        }

    override var currentConversationId: String?
        get() = prefs.getString(CONVERSATION_ID, null)
        set(conversationId) {
            // Writing null with putString removes the key, so the getter then returns null again.
            prefs.edit().putString(CONVERSATION_ID, conversationId).apply()
        }

    override var currentEnvironments: Environment
        get() {
            // A missing or empty string yields a fresh default Environment, not null.
            val environmentsString = prefs.getString(CURRENT_ENVIRONMENTS, null)
            if (environmentsString != null && environmentsString.isNotEmpty()) {
                return gson.fromJson(environmentsString, Environment::class.java)
            }
            return Environment()
        }
        set(value) {
            prefs.edit()
                .putString(CURRENT_ENVIRONMENTS, gson.toJson(value)).apply()
            // The signal is sent after apply, which has already updated the in-memory map, so a
            // collector reading currentEnvironments sees the new value; tryEmit never suspends, so
            // an emission can be lost when nobody collects or the single buffer slot is full.
            innerEnvironmentUpdatedFlow.tryEmit(Unit)
        }

    override var dbEncryptionKey: String
        get() = prefs.getString(MESSAGING_ENCRYPTION_DATA_KEY, null) ?: ""
        set(value) {
            prefs.edit()
                .putString(MESSAGING_ENCRYPTION_DATA_KEY, value).apply()
        }

    /**
     * Holds no replay, only one extra buffer slot, so it carries change events rather than a
     * current value.
     */
    private val innerEnvironmentUpdatedFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow(extraBufferCapacity = 1)

    override val environmentUpdatedFlow: Flow<Unit>
        get() = innerEnvironmentUpdatedFlow

    override var environments: List<Environment>
        get() {
            val environment = prefs.getString(ENVIRONMENTS, null)
            if (environment != null && environment.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the full List<Environment> type, which
                // generic erasure would otherwise lose, so Gson can build Environment elements.
                val listType = object : TypeToken<List<Environment>>() {}.type
                return gson.fromJson(environment, listType)
            }
            return emptyList()
        }
        set(value) {
            prefs.edit().putString(ENVIRONMENTS, gson.toJson(value)).apply()
        }

    override var fingerprint: Boolean
        get() = prefs.getBoolean(FINGERPRINT, false)
        set(fingerprint) {
            prefs.edit().putBoolean(FINGERPRINT, fingerprint).apply()
        }

    override var logInSource: LogInSource
        get() {
            val loginSourceString = prefs.getString(LOG_IN_SOURCE, "") ?: ""
            // The stored string is matched against each enum entry's value; a missing key or an
            // unknown string maps to NONE.
            val logInSource = LogInSource.values().find { it.value == loginSourceString }
            return logInSource ?: LogInSource.NONE
        }
        set(value) {
            prefs.edit().putString(LOG_IN_SOURCE, value.value).apply()
        }

    override var messagingApiOriginEndpoint: String
        get() = prefs.getString(MESSAGING_API_ORIGIN_ENDPOINT, null)
            ?: "https://api.messaging.example/"
        set(messagingApiOriginEndpoint) {
            prefs.edit()
                .putString(MESSAGING_API_ORIGIN_ENDPOINT, messagingApiOriginEndpoint).commit()
        }

    override var messagingTokenInfo: TokenInfo?
        get() {
            val s = prefs.getString(MESSAGING_TOKEN_INFO, null)
            // A missing key gives null, which Gson turns into a null result; writing null stores
            // the JSON text "null", which also reads back as null.
            return gson.fromJson(s, TokenInfo::class.java)
        }
        set(value) {
            prefs.edit()
                .putString(MESSAGING_TOKEN_INFO, gson.toJson(value)).apply()
        }


    override var nextUpdateCheckDate: Long
        get() = prefs.getLong(NEXT_UPDATE_CHECK_DATE, 0)
        set(nextUpdateCheckDate) {
            prefs.edit().putLong(NEXT_UPDATE_CHECK_DATE, nextUpdateCheckDate).apply()
        }

    override var notificationsPermissionDeniedOnce: Boolean
        get() = prefs.getBoolean(NOTIFICATION_PERMISSION_DENIED_ONCE, false)
        set(isDeniedOnce) {
            prefs.edit().putBoolean(NOTIFICATION_PERMISSION_DENIED_ONCE, isDeniedOnce).apply()
        }

    override var passCode: Boolean
        get() = prefs.getBoolean(PASSCODE, false)
        set(passCode) {
            prefs.edit().putBoolean(PASSCODE, passCode).apply()
        }

    override var passCodeRequireInterval: Int
        get() = prefs.getInt(PASS_CODE_REQUIRE_INTERVAL, 0)
        set(passCodeRequireInterval) {
            prefs.edit().putInt(PASS_CODE_REQUIRE_INTERVAL, passCodeRequireInterval).apply()
        }

    override var pushRegistrationID: String
        get() = prefs.getString(PUSH_REGISTRATION_ID, null) ?: ""
        set(value) {
            prefs.edit().putString(PUSH_REGISTRATION_ID, value).apply()
        }

    override var isLogInEventSent: Boolean
        get() = prefs.getBoolean(LOGIN_EVENT_SENT, false)
        set(logInEventSent) {
            prefs.edit().putBoolean(LOGIN_EVENT_SENT, logInEventSent).apply()
        }

    override var shouldSelectUser: Boolean
        get() = prefs.getBoolean(SHOULD_SHOW_SELECT_USER_DIALOG, true)
        set(isShown) {
            prefs.edit().putBoolean(SHOULD_SHOW_SELECT_USER_DIALOG, isShown).commit()
        }

    override fun setCurrentServer(server: String) {
        // The server name becomes the leading host label of both URLs, so "qa" points both API
        // bases at the "qa" staging hosts.
        val baseEndpoint = "https://${server}.staging-portal.example/client-portal-api/"
        val apiOriginEndpoint = "https://${server}.staging.messaging.example/"
        // Both endpoints go into one editor and one commit, so they change together and override
        // the getters' built-in defaults until clear removes them.
        prefs.edit()
            .putString(API_ENDPOINT, baseEndpoint)
            .putString(MESSAGING_API_ORIGIN_ENDPOINT, apiOriginEndpoint).commit()
    }

    /**
     * These strings are the on-disk key names; changing one leaves values saved under the old name
     * unread, and CONVERSATION_AWAY_EXPANDED is only a prefix that gets a conversation id
     * appended.
     */
    private companion object {
        const val API_ENDPOINT = "api_endpoint"
        const val CONVERSATION_AWAY_EXPANDED = "conversation_away_expanded_"
        const val CONVERSATION_ID = "conversationId"
        const val CURRENT_ENVIRONMENTS = "current_environments"
        const val CURRENT_USER_ID = "currentUserId"
        const val ENVIRONMENTS = "environments"
        const val FINGERPRINT = "fingerprint"
        const val LOG_IN_SOURCE = "login_source"
        const val MESSAGING_API_ORIGIN_ENDPOINT = "messaging_api_origin_endpoint"
        const val MESSAGING_ENCRYPTION_DATA_KEY = "messaging_encryption_data_key"
        const val MESSAGING_TOKEN_INFO = "messagingTokenInfo"
        const val NEXT_UPDATE_CHECK_DATE = "next_update_check_date"
        const val NOTIFICATION_PERMISSION_DENIED_ONCE = "notification_permission_denied_once"
        const val PASSCODE = "passcode"
        const val PASS_CODE_REQUIRE_INTERVAL = "passCodeRequireInterval"
        const val PUSH_REGISTRATION_ID = "pushRegistrationID"
        const val LOGIN_EVENT_SENT = "logInEventSent"
        const val SECURITY_CHECK_PASSED = "securityCheckPassed"
        const val SHOULD_SHOW_SELECT_USER_DIALOG = "should_show_select_user_dialog"
    }
}
