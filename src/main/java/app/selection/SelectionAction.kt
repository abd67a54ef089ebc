/*
 * Bundles several single-argument callbacks into one class, chosen by kind, that share a Ref as
 * their input and output slot. Kind 0 reads a map from the Ref and launches a metrics report in
 * the transcript's meeting view model scope. Kind 1 stores node coordinates, kind 2 writes or
 * removes the "id" entry of a map, and kind 3 collects prefetch nodes into a list. The other kinds
 * walk semantics nodes and leave a chosen selectable node in the Ref.
 */
package app.selection

import androidx.lifecycle.viewModelScope
import app.collections.IndexUtils
import app.coroutines.Coroutines
import app.functions.TraversableHost
import app.functions.TraversalResult
import app.injection3.JsonNull
import app.injection3.JsonPrimitives
import app.meeting3.MeetingMetricsReporter
import app.meeting3.TranscriptRef
import app.prefetch.PrefetchNode
import app.prefetch.TraversableNode
import app.text.NodeCoordinates
import app.ui.touch.SemanticsNode
import kotlin.jvm.internal.Ref

/**
 * Each kind casts its input to a different type, so an instance must be called only with the type
 * its kind expects.
 */
class SelectionAction(
    val holder: Ref.ObjectRef<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val ref = holder
        return when (kind) {
            0 -> {
                val transcript = input as TranscriptRef
                val metrics = ref.element as Map<*, *>
                val meeting = transcript.meeting
                Coroutines.launch(meeting.viewModelScope, null, null, MeetingMetricsReporter(meeting, metrics, null), 3)
                Unit
            }
            1 -> {
                val coordinates = input as NodeCoordinates
                ref.element = coordinates
                Unit
            }
            2 -> {
                val map = input as MutableMap<String, Any?>
                val id = ref.element as String?
                val json = JsonNull.instance
                // A null id removes the key rather than storing a null value.
                if (id == null) {
                    map.remove("id")
                } else {
                    map["id"] = JsonPrimitives.of(id)
                }
                Unit
            }
            3 -> {
                val host = input as TraversableHost
                val prefetchNode = (host as TraversableNode).prefetchNode
                val nodes = ref.element as MutableList<PrefetchNode>?
                if (nodes != null) {
                    nodes.add(prefetchNode)
                    ref.element = nodes
                } else {
                    ref.element = IndexUtils.toList(arrayOf(prefetchNode))
                }
                TraversalResult.SkipSubtreeAndContinueTraversal
            }
            4 -> {
                val node = input as SemanticsNode
                val current = ref.element
                // Example: selectable A, then skipped and selectable B, gives B. Selectable C
                // after A, but not skipped, leaves A.
                if (current == null && node.isSelectable) {
                    ref.element = node
                } else if (current != null && node.isSkipped && node.isSelectable) {
                    ref.element = node
                }
                true
            }
            5 -> {
                val node = input as SemanticsNode
                var action = TraversalResult.ContinueTraversal
                // The last selectable node wins, and a skipped selectable node also stops descent
                // into its children.
                if (node.isSelectable) {
                    ref.element = node
                    if (node.isSkipped) {
                        action = TraversalResult.SkipSubtreeAndContinueTraversal
                    }
                }
                action
            }
            else -> {
                val node = input as SemanticsNode
                // Only nodes that are both skipped and selectable are recorded, with the last one
                // visited winning.
                if (node.isSkipped && node.isSelectable) {
                    ref.element = node
                }
                true
            }
        }
    }
}
