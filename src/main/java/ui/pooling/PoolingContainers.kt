package ui.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R
import v1.W0_2

object PoolingContainers {

    @PublishedApi
    internal val poolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag

    val isPoolingContainerTag = R.id.is_pooling_container_tag

    /**
     * Notifies the listeners registered on [view] and on each of its descendants,
     * the most recently registered listener first.
     */
    fun clearListeners(view: View) {
        // allViews yields the view itself and then every descendant. Reading each holder also
        // attaches an empty one to views that had none.
        view.allViews.forEach { notifyView ->
            val listeners = notifyView.getListenerHolder().listeners
            // Walk backwards so the most recently registered listener runs first.
            for (i in listeners.lastIndex downTo 0) {
                (listeners[i] as W0_2).a.c()
            }
        }
    }

    /**
     * Gets a [ListenerHolder] associated with this [View], creating it on first use. The
     * object is stored in the [View] as a tag.
     */
    @PublishedApi
    internal fun View.getListenerHolder(): ListenerHolder {
        var holder = getTag(poolingContainerListenerHolderTag) as ListenerHolder?
        if (holder == null) {
            holder = ListenerHolder()
            setTag(poolingContainerListenerHolderTag, holder)
        }
        return holder
    }
}
