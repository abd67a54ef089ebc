package app.ui.compose

import core.NameValuePair

class StateCollectorLambda(
    val owner: DragSettleSuspend,
    val source: FlowRepository
) {
    /** Calls [owner] with the source's scope, the pair's first value and the pair's second value. */
    suspend operator fun invoke(value: NameValuePair) {
        // A pair whose first value is not DragAnchors throws ClassCastException before owner runs.
        val anchors = value.first as DragAnchors
        val scope = source.dragScope as AnchorDragScope
        owner.invoke(scope, anchors, value.second)
    }
}
