package timestamps

import org.joda.time.format.ISODateTimeFormat

/**
 * Reads the messaging API's ISO 8601 timestamps.
 */
object TimestampParser {

    /** Epoch millis of an ISO 8601 date-time such as "2024-05-01T10:00:00.000Z". */
    fun parse(timestamp: String): Long = ISODateTimeFormat.dateTimeParser().parseMillis(timestamp)
}
