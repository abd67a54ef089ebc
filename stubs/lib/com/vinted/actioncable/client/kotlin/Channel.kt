// A replacement for the ActionCable client library (com.vinted.actioncable.client.kotlin), which no registry here serves.
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * A server channel and its parameters. The identifier is the JSON object
 * {"channel": name, ...params} as a string, the form ActionCable's subscribe command carries.
 */
class Channel @JvmOverloads constructor(
    val channel: String,
    val params: Map<String, Any?> = emptyMap(),
) {
    val identifier: String by lazy {
        val gson = Gson()
        val json = JsonObject()
        json.addProperty("channel", channel)
        params.forEach { (key, value) -> json.add(key, gson.toJsonTree(value)) }
        json.toString()
    }
}
