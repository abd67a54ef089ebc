package timestamps

import java.time.OffsetDateTime

/**
 * Reads the messaging API's timestamps.
 */
object TimestampParser {

    /**
     * Epoch milliseconds of an ISO-8601 date-time with its offset, e.g. 2024-05-01T10:00:00.000Z.
     */
    fun parse(value: String): Long = OffsetDateTime.parse(value).toInstant().toEpochMilli()
}
