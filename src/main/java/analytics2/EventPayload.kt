/*
 * Gson form of an event: name under "event", optional attributes map under "attributes".
 */
package analytics2

import com.google.gson.annotations.SerializedName

class EventPayload(
    @SerializedName("event") private val eventName: String,
    attributes: LinkedHashMap<String, Any>?
) {
    @SerializedName("attributes")
    private val attributes: Map<String, Any>? = attributes
}
