/*
 * Holds the paging config and the state that load-state delivery shares: a Loader running on the
 * main dispatcher, and an update gate that GatedFlowCollector waits on before forwarding each
 * state.
 */
package paging.state

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import paging.config.PagingConfig
import paging.scope.PagingScope

class PagingCoordinator(
    val config: PagingConfig,

    private val scope: PagingScope,
) {
    private var generation = 0

    private val workerDispatcher: CoroutineContext = Dispatchers.Default

    // While true, load states are held back until it is cleared again.
    val updateGate = MutableStateFlow(false)

    private val pendingRequest = AtomicReference<Any?>(null)

    private val loader = Loader(this, Dispatchers.Main)

    private val loadCount = AtomicInteger(0)

    init {
        // Wraps the loader's load states, conflated so only the latest waiting value survives when
        // collection lags, in CollectingLambda, so every state passes the update gate; the flow
        // runs on Dispatchers.Main.
        flow<CombinedLoadStates>(
            CollectingLambda(Tg.Z_2(loader.loadStateFlow, 10).conflate(), this),
        )
            .flowOn(Dispatchers.Main)

        // Holders that are created here but not kept.
        AtomicReference<Any?>(null)
        CopyOnWriteArrayList<Any?>()
        lazy(CoordinatorLambdas.lazyInitializer)
        AtomicReference<Any?>(null)
    }
}
