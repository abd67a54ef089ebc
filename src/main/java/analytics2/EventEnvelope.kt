package analytics2

import com.google.gson.annotations.SerializedName

/** Wraps the event payload in the "message" field. */
class EventEnvelope(eventName: String, attributes: LinkedHashMap<String, Any>?) {
    /**
     * Gson writes the payload nested under the "message" key.
     */
    @SerializedName("message") private val eventPayload: EventPayload =
        EventPayload(eventName, attributes)
}
