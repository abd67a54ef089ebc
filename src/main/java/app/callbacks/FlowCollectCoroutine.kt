package app.callbacks

import androidx.compose.runtime.snapshotFlow
import animation.Animatable
import kotlinx.coroutines.CoroutineScope
import state.ComposeState

/**
 * Observes [source] as a snapshot flow and hands each value to a collector
 * bound to [store] and the running scope.
 */
class FlowCollectCoroutine(val source: ComposeState<*>, val store: Animatable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Case 0 reads source's offset, so the flow emits whenever that state changes.
        val flow = snapshotFlow(LazyValueSupplier(source, 0))
        val collector = TargetOffsetCollector(0, store, scope)
        // A snapshot flow never completes by itself, so this suspends until the coroutine is
        // cancelled.
        flow.collect(collector)
    }
}
