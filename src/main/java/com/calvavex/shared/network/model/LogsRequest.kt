package com.calvavex.shared.network.model

import com.google.gson.annotations.SerializedName

/**
 * A batch of log entries for the telehealth server's logs endpoint; each entry is written by Gson
 * as it stands (an appointment payload or an event envelope).
 */
class LogsRequest(@SerializedName("logs") val logs: List<Any>)
