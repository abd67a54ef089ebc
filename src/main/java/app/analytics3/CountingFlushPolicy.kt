/*
 * Counts tracked events and reports active once the count reaches the threshold, so with both at 0
 * it starts active; stop resets the count.
 */
package app.analytics3

import analytics.core.EventHub
import com.segment.analytics.kotlin.core.a_2

class CountingFlushPolicy : AnalyticsPlugin {
    var eventCount = 0
    var countThreshold = 0

    override fun isActive(): Boolean = eventCount >= countThreshold

    override fun attach(eventHub: EventHub) {}
    override fun track(event: a_2) { eventCount++ }
    override fun flush() {}
    override fun stop() { eventCount = 0 }
}
