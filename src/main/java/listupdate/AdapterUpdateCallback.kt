/*
 * Each update from the differ becomes the matching adapter notify call, with positions and counts
 * passed on unchanged.
 */
package listupdate

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes a differ's updates on to the [adapter] that shows its items.
 */
class AdapterUpdateCallback(private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)

    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)

    /**
     * The payload is passed through, so a bound holder can be partly rebound instead of redrawn in
     * full.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(position, count, payload)
}
