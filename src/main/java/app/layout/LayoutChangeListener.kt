/*
 * Reacts to a layout change in one of three ways picked by kind: re-aligning an anchored view,
 * opening a panel and posting a follow-up task, or attaching a tooltip. The last two remove
 * themselves on their first call, so they run once.
 */
package app.layout

import android.view.View
import android.view.ViewGroup
import app.dispatch.DispatchTask
import ralvevio.RalveVioController
import ralvevio.TooltipView
import coordinator.ChildLayoutParams
import panel.PanelController

/**
 * Layout listener whose reaction is selected by [kind]; [view] and [data] hold the values it works on.
 */
class LayoutChangeListener(
    @JvmField val kind: Int,
    @JvmField val view: View,
    @JvmField val data: Any?,
) : View.OnLayoutChangeListener {

    /** Used to call [AnchoredView.alignWith] when the anchor [View] is laid out while visible. */
    constructor(anchoredView: AnchoredView, anchor: View) : this(0, anchoredView, anchor)

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                val anchor = data as View
                // An anchor that is not visible leaves the anchored view where it is.
                if (anchor.visibility == View.VISIBLE) {
                    (this.view as AnchoredView).alignWith(anchor)
                }
            }
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val controller = data as PanelController
                controller.behavior.setState(3)
                (this.view as ViewGroup).post(DispatchTask(controller, 9))
            }
            else -> {
                // Removing the listener before addView means the layout that addView triggers does
                // not run this branch again.
                view.removeOnLayoutChangeListener(this)
                val sessionRoomParentCoordinator =
                    (data as RalveVioController).parentBinding.sessionRoomParentCoordinator
                sessionRoomParentCoordinator.addView(this.view as TooltipView, ChildLayoutParams(-1, -1))
            }
        }
    }
}
