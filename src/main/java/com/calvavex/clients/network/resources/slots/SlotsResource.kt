package com.calvavex.clients.network.resources.slots

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import schedule.timeslots.TimeSlotsData
import schedule.timeslots.TimeSlotsDataItem

/**
 * The free times of one day ([date], yyyy-MM-dd), each an object with its startDate and endDate.
 */
@JsonApi(type = "slots")
data class SlotsResource(
    val date: String? = null,
    val slots: List<Map<String, Any?>>? = null
) : Resource()

fun SlotsResource.asTimeSlotsData() = TimeSlotsData(
    date.orEmpty(),
    slots.orEmpty().map { TimeSlotsDataItem(it["startDate"] as? String ?: "", it["endDate"] as? String ?: "") }
)
