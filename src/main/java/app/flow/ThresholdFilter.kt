package app.flow

import kotlinx.coroutines.flow.FlowCollector
import paging.state.LoadStateHint
import paging.state.LoadStateWithThreshold

/**
 * A [FlowCollector] which forwards to the downstream [FlowCollector].
 * In mode 0 it passes through the numbers that plus 5 reach [threshold];
 * in any other mode it wraps each [LoadStateHint] together with [threshold].
 */
internal class ThresholdFilter<in T>(
    private val upstream: FlowCollector<T>,
    private val threshold: Int,
    private val mode: Int
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Any non-zero mode expects LoadStateHint values; another type fails the cast.
        when (mode) {
            0 -> {
                // Example: threshold 10 passes 5 (5 + 5 = 10) but drops 4; a non-Number value
                // fails the cast.
                if ((value as Number).toInt() + 5 >= threshold) upstream.emit(value)
            }
            else -> upstream.emit(
                LoadStateWithThreshold(threshold, value as LoadStateHint) as T
            )
        }
    }
}
