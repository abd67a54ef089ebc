/*
 * Turns pointer long-presses and drags into a text selection, and separately throttles a metrics
 * dispatch. Which role an instance plays depends on its constructor, because the methods cast the
 * state and selectables fields to different types. With a registrar, pointer positions become
 * offsets through its layout proxy, and a packed range is resolved and written back to the text
 * state. With the no-argument constructor, pruneStaleEntries filters a map and dispatches a
 * SelectionAction at most once per threshold milliseconds. In selection mode, threshold and
 * lastUpdate hold the anchor offset and the drag-start position.
 */
package app.selection

import app.actions.ClickAction
import app.bitmaps.BitmapUtils
import app.bridge.DragContext
import app.callbacks.SelectionHandler
import app.geometry.PackedOffsets
import app.reservation.flow.SelectionRegistrar
import app.reservation.flow.SelectionSource
import app.reservation.flow.SelectionUpdate
import app.runtime.ObservableState
import app.scopes.CoroutineScopes
import app.text.SizeUtils
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class PointerSelector : SelectionHandler {

    val selectables: Any
    val state: Any
    var lastUpdate: Long
    /**
     * In selection mode, -1 means no anchor yet, and updateSelection then derives one from
     * lastUpdate.
     */
    var threshold: Int

    constructor() {
        val set = Collections.newSetFromMap(ConcurrentHashMap<Any?, Boolean>())
        selectables = set
        state = LinkedHashMap<Any?, Any?>()
        lastUpdate = Calendar.getInstance().timeInMillis
        threshold = 1000
    }

    /**
     * Only the source state changes; the range stored in the text state is left as it is.
     */
    override fun clearSelection() {
        val source = SelectionSource.None
        ((state as SelectionRegistrar).sourceState as ObservableState).value = source
    }

    /**
     * Unlike onDragStart, this keeps threshold, so a non-negative anchor from an earlier drag is
     * reused as the start. It does nothing and returns false when the field is not editable or the
     * text is empty.
     */
    override fun onLongPress(position: Long, context: DragContext): Boolean {
        val registrar = state as SelectionRegistrar
        if (registrar.editable && registrar.textState.current().text.length != 0) {
            updateSelection(position, context, false)
            return true
        }
        return false
    }

    fun pruneStaleEntries() {
        val timeInMillis = Calendar.getInstance().timeInMillis
        val entries = state as LinkedHashMap<Any?, Any?>
        // Example: with threshold 1000 and lastUpdate at 0, a call at 1500 runs and sets
        // lastUpdate to 1500. A call at 2000 then does nothing, since 500 ≤ 1000. An empty map
        // never dispatches and never advances lastUpdate.
        if (!entries.isEmpty() && timeInMillis - lastUpdate > threshold) {
            lastUpdate = timeInMillis
            val ref = Ref.ObjectRef<Any?>()
            val map = LinkedHashMap<Any?, Any?>()
            for (entry in entries.entries) {
                // Only entries with a non-null value are copied.
                if ((entry.value as Double?) != null) {
                    map[entry.key] = entry.value
                }
            }
            ref.element = map
            val dispatcher = CoroutineScopes.dispatcher
            // The filtered copy travels in the Ref as the payload that SelectionAction kind 0
            // reads.
            BitmapUtils.dispatch(selectables as Set<*>, SelectionAction(ref, 0))
        }
    }

    fun updateSelection(position: Long, context: DragContext, isStartOfSelection: Boolean): Long {
        val current = threshold
        // A non-negative threshold is the fixed anchor; otherwise the start comes from the
        // position stored in lastUpdate.
        var startOffset = if (current >= 0) current else null
        val registrar = state as SelectionRegistrar
        if (startOffset == null) {
            startOffset = registrar.layoutProxy.offsetOf(lastUpdate, false)
        }
        val endOffset = registrar.layoutProxy.offsetOf(position, false)
        var range = registrar.resolveRange(registrar.textState.current(), startOffset, endOffset, false, context, false, isStartOfSelection)
        // The first range that is not collapsed fixes the anchor at its high 32 bits, so later
        // updates keep that start.
        if (threshold == -1 && !SizeUtils.isCollapsed(range)) {
            threshold = (range shr 32).toInt()
        }
        // Keep the range ordered: swap start and end when reversed
        if (SizeUtils.isSwapped(range)) {
            // The low 32 bits become the first argument to pack and the high 32 bits the second.
            val start = (range and 0xFFFFFFFFL).toInt()
            val end = (range shr 32).toInt()
            range = PackedOffsets.pack(start, end)
        }
        registrar.textState.setRange(range)
        // The update is signaled only after setRange, so listeners see the new range.
        registrar.update(SelectionUpdate.Selection)
        return range
    }

    override fun onDragStart(position: Long, context: DragContext): Boolean {
        val registrar = state as SelectionRegistrar
        if (registrar.editable && registrar.textState.current().text.length != 0) {
            val source = SelectionSource.Mouse
            (registrar.sourceState as ObservableState).value = source
            (selectables as ClickAction).invoke()
            // Both anchors are reset so that updateSelection builds the start from this drag's own
            // position.
            registrar.dragStartOffset = -1
            threshold = -1
            lastUpdate = position
            // Start and end come from the same position here, and the returned high half becomes
            // the anchor for the rest of the drag.
            threshold = (updateSelection(position, context, true) shr 32).toInt()
            return true
        }
        return false
    }

    /**
     * threshold starts at -1, so the first selection derives its anchor from a pointer position.
     */
    constructor(state: SelectionRegistrar, onClick: ClickAction) {
        this.state = state
        this.selectables = onClick
        threshold = -1
        lastUpdate = 9205357640488583168L
    }
}
