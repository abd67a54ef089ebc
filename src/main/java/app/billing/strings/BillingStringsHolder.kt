/*
 * Wraps a StringProvider so billing code can reach it through one holder.
 */
package app.billing.strings

import strings.StringProvider

class BillingStringsHolder(val stringProvider: StringProvider)
