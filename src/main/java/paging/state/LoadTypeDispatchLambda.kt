/*
 * Each pass asks the launcher's accessor state for the next request, loads it through the
 * launcher's loader, and writes failed results back into the same state.
 */
package paging.state

import paging.support.AccessorUpdate

/**
 * Runs pending load requests one after another until none is left.
 */
internal class LoadTypeDispatchLambda(private val store: LoadLauncher) : suspend () -> Unit {

    override suspend fun invoke() {
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val (loadType, pagingState) =
                store.accessorState.use(LoadStateSelector.CHECK_REFRESH) as Pair<LoadType, PagingState>? ?: return
            val result = store.loader.load(loadType, pagingState)
            // Error and exception results are recorded with update codes 3 and 4; any other result
            // changes nothing here.
            if (result is ErrorResult) {
                store.accessorState.use(AccessorUpdate(3, loadType, result))
            } else if (result is ExceptionResult) {
                store.accessorState.use(AccessorUpdate(4, loadType, result))
            }
        }
    }
}
