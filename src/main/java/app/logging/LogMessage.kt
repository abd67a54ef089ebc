package app.logging

import java.util.Date

/** In-memory log line with its kind and timestamp. */
data class LogMessage(
  val kind: LogKind,
  val message: String,
  val dateTime: Date = Date()
)
