/*
 * Value holder for a time slot's start and end, both kept as strings.
 */
package schedule.timeslots

data class TimeSlotsDataItem(
    val startDate: String,
    val endDate: String,
)
