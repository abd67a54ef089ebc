/*
 * Passes a ScopeCallback for the producer scope to the state flow, and only after that call
 * returns runs the block in that scope.
 */
package paging.state

import paging.support.ScopeCallback

internal class StateFlowCollectLambda(
    private val stateFlow: cj.j0_2,
    private val block: suspend (FlowProducerScope) -> Unit,
) : suspend (FlowProducerScope) -> Unit {

    override suspend fun invoke(producerScope: FlowProducerScope) {
        stateFlow.C(ScopeCallback(producerScope, 2))
        block(producerScope)
    }
}
