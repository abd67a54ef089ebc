/*
 * Wraps the Segment Analytics client for telehealth events. The context setters merge appointment
 * and subscription fields into one shared mutable map, and track sends those fields with every
 * event it builds from a TelehealthAction. Call the setters before track, because only the entries
 * present when track runs are sent, and repeated setter calls overwrite the same keys.
 */
package app.analytics

import actions.TelehealthAction
import com.segment.analytics.kotlin.core.Analytics as EventHub
import com.segment.analytics.kotlin.core.emptyJsonObject as defaultTraits
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.utilities.JsonAnySerializer as AnyValueJson
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

class TelehealthAnalytics(private val analyticsSdk: EventHub) {

  /**
   * Starts with three fixed entries; the setters add more, and nothing here removes any.
   */
  private val commonProperties = mutableMapOf<String, Any>(
      "source_application" to "Telehealth",
      "source" to "Android",
      "initiator" to "User"
  )

  /** The properties sent with every event (the context setters' and the caller's). */
  val properties: MutableMap<String, Any> get() = commonProperties

  fun identify(accountUuid: String) {
    val traits = defaultTraits
    // Stores the user info in the background, then sends the identify event.
    analyticsSdk.identify(accountUuid, traits)
  }

  fun track(action: TelehealthAction) {
    val name = "Telehealth ${action.appointment} ${action.action}"
    // With Map plus, the right side wins: extraInfo overrides action and object, which override
    // the common keys. For example, an extraInfo source of "iOS" replaces "Android".
    val properties = commonProperties +
        (mapOf(
            "action" to action.action,
            "object" to "Telehealth " + action.appointment) +
            (action.extraInfo ?: emptyMap()))
    // The Segment JsonAnySerializer module lets a map of mixed values (Long, Int, Boolean, String)
    // be encoded as one JSON object.
    val serializer = AnyValueJson.serializersModule.serializer<Map<String, Any?>>()
    analyticsSdk.process(
        TrackEvent(Json.encodeToJsonElement(serializer, properties).jsonObject, name),
        null
    )
  }

  /**
   * putAll overwrites earlier values, so calling this again for a new appointment replaces all
   * four keys.
   */
  fun setAppointmentContext(appointmentId: Long, roomId: String, spPracticeId: Int, spClinicianId: Int) {
    commonProperties.putAll(
        mapOf(
            "appointment_id" to appointmentId,
            "room_id" to roomId,
            "sp_practice_id" to spPracticeId,
            "clinician_id" to spClinicianId))
  }

  fun setSubscriptionContext(subscriptionPlan: String, clinicianCount: Int, isCalvaVexUser: Boolean) {
    commonProperties.putAll(
        mapOf(
            "subscription_plan" to subscriptionPlan,
            "clinician_count" to clinicianCount,
            "calvavex_user" to isCalvaVexUser))
  }
}
