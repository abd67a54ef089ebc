/*
 * Flow that collects its source through a collector chosen by caseIndex, handing count to either
 * one.
 */
package paging.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import paging.flow.CountingCollector

internal class MappedFlow(
    private val source: Flow<Any?>,
    private val count: Int,
    private val caseIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseIndex) {
            // Case 0 requires the source to be a MappedFlow itself, otherwise the cast throws
            // ClassCastException.
            0 -> (source as MappedFlow).collect(CountingCollector(collector, count, 1))
            else -> source.collect(fj.p_2(kotlin.jvm.internal.z_2(), count, collector))
        }
    }
}
