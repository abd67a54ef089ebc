/*
 * Applies an action chosen by kind to its argument p, using items as input or as output. Kinds 0
 * and 6 place every Placeable in items at (0, 0). Kinds 1, 2 and any unlisted kind use
 * placeRelative, and kind 7 uses placeWithLayer. Kind 3 treats p as paging accessor state, clears
 * its errors and appends the load types that need retrying to items, so the caller reads the
 * result from the list it passed in. Kinds 4 and 5 take an AudioVideoObserverAdapter and finish by
 * calling MultiTypeHandler.dispatchStart().
 */
package app.callbacks

import app.contact.ModuleBindings
import app.handlers.MultiTypeHandler
import chime.observer.AudioVideoObserverAdapter
import layout.Placeable
import layout.PlacementScope
import logging.Logger2
import paging.state.AccessorState
import paging.state.BlockState
import paging.state.FailedState
import paging.state.LoadStates
import paging.state.LoadType

/**
 * Function1 whose action on its argument and [items] is chosen by [kind].
 */
class ListActionLambda(private val kind: Int, private val items: ArrayList<Any?>) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
        0 -> {
                p as PlacementScope
                // The size is read once, so items must not change while the loop runs.
                val n = items.size
                var i = 0
                while (i < n) {
                    PlacementScope.place(p, items[i] as Placeable, 0, 0)
                    i = (i + 1)
                }
                Unit
            }
        1 -> {
                p as PlacementScope
                val n = items.size
                var i = 0
                while (i < n) {
                    // placeRelative mirrors the position for right-to-left layout direction,
                    // unlike place.
                    PlacementScope.placeRelative(p, items[i] as Placeable, 0, 0)
                    i = (i + 1)
                }
                Unit
            }
        2 -> {
                p as PlacementScope
                // lastIndex is -1 for an empty list, so the guard skips the loop. With 3 items n
                // is 2: indices 0, 1 and 2 are placed, then the loop breaks at i == 2.
                val n = items.lastIndex
                if (n >= 0) {
                    var i = 0
                    while (true) {
                        PlacementScope.placeRelative(p, items[i] as Placeable, 0, 0)
                        if (i == n) {
                            break
                        }
                        i = (i + 1)
                    }
                }
                Unit
            }
        3 -> {
                // Clears stored errors and collects the load types that have to be retried.
                p as AccessorState
                val c = p.stateFor(LoadType.REFRESH)
                val c2 = p.stateFor(LoadType.APPEND)
                val c3 = p.stateFor(LoadType.PREPEND)
                // LoadStates takes (refresh, prepend, append), so c3 (PREPEND) comes before c2
                // (APPEND).
                val itemLoadStates = LoadStates(c, c3, c2)
                val refreshFailed = c is FailedState
                val errors = p.errors
                val size = errors.size
                var i = 0
                while (i < size) {
                    // Every stored error is cleared whether or not a retry is queued.
                    errors[i] = null
                    i = (i + 1)
                }
                // A failed refresh queues only REFRESH and unblocks it. For example, if refresh
                // and append both failed, items gets [REFRESH] while APPEND's pending state is
                // still cleared below.
                if (refreshFailed) {
                    items.add(LoadType.REFRESH)
                    p.setBlockState(LoadType.REFRESH, BlockState.UNBLOCKED)
                }
                if (itemLoadStates.append is FailedState) {
                    if (!refreshFailed) {
                        items.add(LoadType.APPEND)
                    }
                    p.clearPending(LoadType.APPEND)
                }
                if (itemLoadStates.prepend is FailedState) {
                    if (!refreshFailed) {
                        items.add(LoadType.PREPEND)
                    }
                    p.clearPending(LoadType.PREPEND)
                }
                Unit
            }
        4 -> {
                p as AudioVideoObserverAdapter
                Logger2.root.tag("AudioVideoObserverAdapter")
                items.joinToString(";", transform = ModuleBindings(27))
                MultiTypeHandler.dispatchStart()
                Unit
            }
        5 -> {
                p as AudioVideoObserverAdapter
                Logger2.root.tag("AudioVideoObserverAdapter")
                items.joinToString(";", transform = ModuleBindings(28))
                MultiTypeHandler.dispatchStart()
                Unit
            }
        6 -> {
                p as PlacementScope
                val n = items.size
                var i = 0
                while (i < n) {
                    PlacementScope.place(p, items[i] as Placeable, 0, 0)
                    i = (i + 1)
                }
                Unit
            }
        7 -> {
                p as PlacementScope
                val n = items.size
                var i = 0
                while (i < n) {
                    // placeWithLayer places each item in its own graphics layer.
                    PlacementScope.placeWithLayer(p, items[i] as Placeable, 0, 0)
                    i = (i + 1)
                }
                Unit
            }
        else -> {
                // Any kind other than 0 through 7 behaves like kind 1.
                p as PlacementScope
                val n = items.size
                var i = 0
                while (i < n) {
                    PlacementScope.placeRelative(p, items[i] as Placeable, 0, 0)
                    i = (i + 1)
                }
                Unit
            }
    }
    }
}
