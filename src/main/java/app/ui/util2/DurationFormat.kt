/*
 * Formats a minute count as a localized duration string, choosing a template by the hours and
 * remainder.
 */
package app.ui.util2

import android.widget.LinearLayout
import com.calvavex.clients.core.R

fun LinearLayout.formatDuration(mins: Int): String {
  val h = mins / 60
  val m = mins % 60
  // For example, 120 gives h 2 and m 0, yet still uses the hours-with-minutes template.
  return when {
    h == 0 -> resources.getString(R.string.duration_minutes_format, m)
    h == 1 && m == 0 -> resources.getString(R.string.duration_hour_format, h)
    h == 1 && m > 0 -> resources.getString(R.string.duration_hour_with_minutes_format, h, m)
    else -> resources.getString(R.string.duration_hours_with_minutes_format, h, m)
  }
}
