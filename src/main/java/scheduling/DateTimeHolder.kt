/*
 * Holds a DateFormatUtils instance as a public property and adds no behaviour.
 */
package scheduling

import app.settings.DateFormatUtils

class DateTimeHolder(val dateTimeProvider: DateFormatUtils)
