package com.calvavex.messaging.common.network.websicket

/**
 * What happened to the resources of a socket event, by the "status" the server names.
 */
enum class ActionStatus {
    CREATED,
    UPDATED,
    READ,
    UNKNOWN;

    companion object {
        /** The constant named by [status], case aside; UNKNOWN for a missing or other name. */
        fun from(status: String?): ActionStatus = entries.firstOrNull { it.name.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}

fun ActionStatus.isRead() = this == ActionStatus.READ
