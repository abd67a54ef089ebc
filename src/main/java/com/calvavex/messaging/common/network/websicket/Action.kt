package com.calvavex.messaging.common.network.websicket

/**
 * The kind of resource a socket event carries, by the "action" the server names. The order of the
 * constants is read by SubscriptionCallback (ordinals 0, 1 and 2).
 */
enum class Action {
    CONVERSATION,
    MESSAGE,
    CONTACTS,
    TYPING,
    UNKNOWN;

    companion object {
        /** The constant named by [action], case aside; UNKNOWN for any other name. */
        fun from(action: String?): Action = entries.firstOrNull { it.name.equals(action, ignoreCase = true) } ?: UNKNOWN
    }
}
