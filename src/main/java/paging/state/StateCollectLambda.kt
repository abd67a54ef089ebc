/*
 * Suspending block that collects a StateSource's states, passed through a helper first, into a
 * ForwardingCollector bound to the producer scope.
 */
package paging.state

import kotlinx.coroutines.CoroutineScope

internal class StateCollectLambda(private val source: StateSource, private val producerScope: FlowProducerScope) :
	suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		val flow = fj.m_2.i(source.states)
		val collector =
			ForwardingCollector(producerScope, 1)
		flow.collect(collector)
	}
}
