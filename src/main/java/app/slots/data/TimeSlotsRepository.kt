/*
 * Fetches time slots for a location over a window from the start of today to 185 days later. It
 * keeps the converted day groups in cachedSlots and returns only slots that start in the future.
 * loadTimeSlots runs the request on the io dispatcher, then passes the cache through
 * filterFutureSlots. A failure is rewrapped with its exception and code and leaves the cache as it
 * was.
 */
package app.slots.data

import app.auth2.ApiManager
import app.result.Failure
import app.result.Result
import app.result.Success
import app.settings.DateFormatUtils
import app.data.repository.invokeWithScope
import com.calvavex.clients.network.resources.slots.SlotsResource
import schedule.timeslots.TimeSlotsDataItem
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.slots.asTimeSlotsData
import org.joda.time.DateTime
import org.joda.time.LocalDate
import schedule.timeslots.TimeSlotsData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TimeSlotsRepository(
  private val apiManager: ApiManager,
  private val dispatchers: ICoroutineDispatchers,
  private val dateTimeProvider: DateFormatUtils
) {

  // Unfiltered slots from the last successful load
  private val cachedSlots = ArrayList<TimeSlotsData>()

  /**
   * Keeps each day's slots whose parsed start is strictly after now and drops days left with none.
   * For example, at 10:00 a day with 09:00 and 11:00 slots keeps only 11:00. New lists are built,
   * so the input is not changed.
   */
  fun filterFutureSlots(list: ArrayList<TimeSlotsData>): ArrayList<TimeSlotsData> {
    val currentTimeMillis = dateTimeProvider.currentDateMillis()
    return ArrayList(
        list.mapNotNull { data -> val date = data.date; @Suppress("UNCHECKED_CAST") val slots = data.slots as List<TimeSlotsDataItem>
          val resultSlots = slots.filter { dateTimeProvider.parseToMillis(it.startDate) > currentTimeMillis}
          if (resultSlots.isEmpty()) return@mapNotNull null
          TimeSlotsData(date, ArrayList(resultSlots))
        }
    )
  }

  suspend fun loadTimeSlots(locationId: String, type: String, id: String): Result {
    return dispatchers.io().invokeWithScope {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val date = DateTime()
        // Both range bounds use the default time zone and are written with the pattern's numeric
        // offset, such as +0200.
        val startDate =
          dateFormat.format(LocalDate(date.millis, date.chronology).toDateTimeAtStartOfDay(date.chronology.zone).toDate())

        val rangeBase = date.withTimeAtStartOfDay()
        // 185 days is 15,984,000 seconds, which fits in an Int, so the plusSeconds branch is the
        // one taken.
        val rangeSeconds = TimeUnit.DAYS.toSeconds(185L).toInt()
        val endDate = dateFormat.format(
            (if (rangeSeconds != 0) rangeBase.plusSeconds(rangeSeconds) else rangeBase)
                .toDate()
        )
        val timeZoneId = TimeZone.getDefault().id
        apiManager.slots(locationId, type, id, startDate, endDate, timeZoneId)
    }.let { result ->
      when (result) {
        is Success -> {
          // The cache is cleared before the refill, so it holds only the latest successful load
          // and never merges old and new responses.
          cachedSlots.clear()
          // This throws if the value is not a list of SlotsResource.
          cachedSlots.addAll((result.value as List<*>).map { (it as SlotsResource).asTimeSlotsData() })
          Success(filterFutureSlots(cachedSlots))
        }
        is Failure -> Failure(result.exception, result.code)
      }
    }
  }
}
