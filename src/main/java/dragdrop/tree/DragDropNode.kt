/*
 * Routes drag events through a tree of drag-and-drop nodes. Each node remembers activeChild, the
 * descendant under the pointer at the last position update, and also holds an optional
 * fallbackTarget. Start events go to the active child first, while enter and move events go to the
 * fallback first. updateDragPosition hit-tests the pointer, sends move events to a newly entered
 * target and exit events to the one it left, then recurses so the deepest node under the pointer
 * updates too.
 */
package dragdrop.tree

import app.concurrency.di.AppUtils
import app.di.kodein.FlagsHolder
import app.ui.compose.DispatchingLambda
import app.dispatch2.LambdaDispatcher
import app.functions.DelegatingNode
import app.functions.TraversableHost
import app.functions.TraversalResult
import app.functions.traverse
import app.imagecache.AlertDialogSheet
import kotlin.jvm.internal.Ref

class DragDropNode(private val predicate: (DragDropNode) -> Boolean) : DragDropTarget,
    TraversableHost<DragDropNode>, DelegatingNode, FlagsHolder() {

    override val nodeType: Any
        get() = DragDropTraverseKey

    /**
     * Cleared by dispatchDragExited and reset, so the next position update treats any hit as newly
     * entered.
     */
    private var activeChild: DragDropNode? = null
    private var fallbackTarget: DragDropTarget? = null

    override fun dispatchDragStarted(b: DragEventData): Boolean {
        val child = activeChild
        return if (child == null) {
            // Returns false when there is neither a child nor a fallback.
            fallbackTarget?.dispatchDragStarted(b) ?: false
        } else {
            child.dispatchDragStarted(b)
        }
    }

    override fun dispatchDragEntered(b: DragEventData) {
        val fallback = fallbackTarget
        if (fallback == null) {
            activeChild?.dispatchDragEntered(b)
        } else {
            fallback.dispatchDragEntered(b)
        }
    }

    /**
     * Both targets are told of the exit before the child is dropped.
     */
    override fun dispatchDragExited(b: DragEventData) {
        fallbackTarget?.dispatchDragExited(b)
        activeChild?.dispatchDragExited(b)
        activeChild = null
    }

    override fun reset() {
        fallbackTarget = null
        activeChild = null
    }

    override fun traverseDescendants(b: DragEventData) {
        val lambdaDispatcher = LambdaDispatcher(b, 14)
        // The dispatcher runs on this node first, and descendants are visited only when it returns
        // ContinueTraversal.
        if (lambdaDispatcher(this) == TraversalResult.ContinueTraversal) {
            traverse(lambdaDispatcher)
        }
    }

    override fun dispatchDragMoved(b: DragEventData) {
        val fallback = fallbackTarget
        if (fallback == null) {
            activeChild?.dispatchDragMoved(b)
        } else {
            fallback.dispatchDragMoved(b)
        }
    }

    override fun updateDragPosition(b: DragEventData) {
        val currentActiveChild = activeChild

        var newActiveChild: DragDropNode? = null
        // While the pointer stays inside the current child's bounds, it is kept without searching
        // again.
        if (currentActiveChild != null &&
            AppUtils.isOffsetInside(currentActiveChild, AlertDialogSheet.offsetOf(b.event.x, b.event.y))
        ) {
            newActiveChild = currentActiveChild
        } else if (DragDropConfig.searchDescendants) {
            // Looks for the first descendant node under the pointer
            val resultHolder = Ref.ObjectRef<TraversableHost<*>?>()
            // The dispatching lambda stores the found node in resultHolder. If nothing is found,
            // the element stays null and no child becomes active.
            traverse(DispatchingLambda(resultHolder, this, b, 15))
            newActiveChild = resultHolder.element as DragDropNode?
        }

        when {
            // Entering a child from none: the child gets a move and its own position update, then
            // the fallback is told it was exited.
            newActiveChild != null && currentActiveChild == null -> {
                newActiveChild.dispatchDragMoved(b)
                newActiveChild.updateDragPosition(b)
                fallbackTarget?.dispatchDragExited(b)
            }

            // Leaving a child for none: the fallback, if any, gets a move and a position update,
            // then the old child gets an exit.
            newActiveChild == null && currentActiveChild != null -> {
                fallbackTarget?.let {
                    it.dispatchDragMoved(b)
                    it.updateDragPosition(b)
                }
                currentActiveChild.dispatchDragExited(b)
            }

            // Switching children: the new child gets a move and an update before the old child
            // gets an exit.
            newActiveChild != currentActiveChild -> {
                newActiveChild?.let {
                    it.dispatchDragMoved(b)
                    it.updateDragPosition(b)
                }
                currentActiveChild?.dispatchDragExited(b)
            }

            // If the pointer stays within child A, both values are A, so A only recurses its
            // position update and gets no new move event.
            newActiveChild != null -> newActiveChild.updateDragPosition(b)
            else -> fallbackTarget?.updateDragPosition(b)
        }
        // Stored after the events are sent, so the handlers above still compare against the
        // previous child.
        activeChild = newActiveChild
    }
}
