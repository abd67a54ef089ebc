/*
 * Starts a periodic flush coroutine on the hub's scope when attached and cancels it on flush. It
 * never reports itself active, and tracking and stop do nothing.
 */
package app.analytics3

import analytics.core.EventHub
import com.segment.analytics.kotlin.core.a_2
import concurrent.Dispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TimedFlushPolicy : AnalyticsPlugin {
    var intervalMs = 0L
    var scheduled = false
    var job: Job? = null

    override fun isActive(): Boolean = false

    override fun attach(eventHub: EventHub) {
        // The scheduled flag stops repeated attach calls from launching a second coroutine.
        if (scheduled) return
        scheduled = true
        val dispatcher = eventHub.coroutines.scope as Dispatcher
        val coroutine = PeriodicFlushCoroutine(this, eventHub)
        // Set intervalMs before attach; a value of zero or less makes the launched job end at
        // once.
        job = dispatcher.launch(eventHub.coroutines.dispatcher as CoroutineDispatcher) { coroutine.run(this) }
    }

    override fun track(event: a_2) {}

    override fun flush() {
        if (scheduled) { scheduled = false; job?.cancel() }
    }

    override fun stop() {}
}
