/*
 * Suspending block that collects the given flow through a GatedFlowCollector, so each value, read
 * as CombinedLoadStates, waits on the coordinator's update gate.
 */
package paging.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectingLambda(
	private val flow: Flow<Any?>,
	private val coordinator: PagingCoordinator,
) : suspend (FlowCollector<CombinedLoadStates>) -> Unit {
	
	override suspend fun invoke(downstream: FlowCollector<CombinedLoadStates>) {
		flow.collect(GatedFlowCollector(downstream, coordinator))
	}
}
