package paytracking

/**
 * "Pay now" was tapped on the screen named [source]; [kind] says which payment it starts.
 */
data class PayNowTrackingEvent(val source: String, val kind: Int)
