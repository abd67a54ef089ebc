/*
 * Wraps a BillingStringsHolder, exposed as the read-only property announcementsDataFormatter.
 */
package announcements

import app.billing.strings.BillingStringsHolder

class AnnouncementsHolder(
    val announcementsDataFormatter: BillingStringsHolder
)
