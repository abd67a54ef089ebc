package paging.state

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

/**
 * Forwards load states downstream, holding each one back while the coordinator's update gate is set.
 */
internal class GatedFlowCollector(
    private val downstream: FlowCollector<CombinedLoadStates>,
    private val pagingCoordinator: PagingCoordinator,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val loadStates = value as CombinedLoadStates
        // When the gate is set, yield lets other coroutines run once, then this waits until the
        // gate reads false. When the gate is clear, the value passes straight through.
        if (pagingCoordinator.updateGate.value) {
            yield()
            pagingCoordinator.updateGate.first { !it }
        }
        downstream.emit(loadStates)
    }
}
