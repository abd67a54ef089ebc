package com.calvavex.shared.analytic

/** A named product-analytics event with its properties, as [AnalyticsManager] tracks it. */
interface TrackedEvent {
    val name: String
    val properties: Map<String, Any?>
}
