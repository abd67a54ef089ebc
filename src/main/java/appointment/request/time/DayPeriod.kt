package appointment.request.time

import androidx.annotation.StringRes
import com.calvavex.clients.R

/**
 * The part of the day a time falls in, each listed under its own header.
 */
enum class DayPeriod(@StringRes val sectionHeaderTitleRes: Int) {
    MORNING(R.string.morning),
    AFTERNOON(R.string.afternoon),
    EVENING(R.string.evening)
}
