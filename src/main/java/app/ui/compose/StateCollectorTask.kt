/*
 * Collects every interaction emitted by interactionSource into an InteractionStateCollector bound
 * to state. The task suspends for as long as collection runs, and the scope argument goes unused.
 */
package app.ui.compose

import coroutines.TaskScope
import interaction.InteractionSource
import snapshots.SnapshotState

/**
 * Suspend task that collects the interactions of [interactionSource] into [state].
 */
class StateCollectorTask(val interactionSource: InteractionSource, val state: SnapshotState) :
    suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val interactions = interactionSource.interactions
        val collector = InteractionStateCollector(state, 0)
        interactions.collect(collector)
    }
}
