/*
 * Holds a StringProvider as a public property and declares no behavior of its own.
 */
package appointment.labels

import strings.StringProvider

class StringResolver(
  val stringProvider: StringProvider
)
