package tracking

/**
 * An analytics event of the billing screens; [kind] says which.
 */
data class BillingTrackingEvent(val kind: Int)
