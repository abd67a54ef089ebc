/*
 * Places and updates a first-launch tooltip overlay on the session screen, pointing it at one of
 * four controls chosen by tooltipType. showCurrentStep takes the mode from currentStep, attaches
 * the TooltipView to the session coordinator if needed and calls showTooltip. showTooltip measures
 * the anchor control on screen and gives the TooltipView its anchor rectangle, text layout and
 * highlight paths, then invalidates it. Two layout listeners on the coordinator call showTooltip
 * again after layout changes so the tooltip follows the control. dismiss detaches everything and
 * reports through onDismiss, which tapping or flinging the tooltip also calls.
 */
package ralvevio

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.View
import androidx.core.view.isVisible
import com.calvavex.shared.R as AppResources
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.telehealth.common.R as TelehealthResources
import ui.widget.dpToPx
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Path
import android.text.StaticLayout
import kotlin.math.abs

class RalveVioController(
    private val parentBinding: ActivitySessionBinding,
    private val onDismiss: () -> Any?
) {

    /**
     * Set when showTooltip had to make a hidden layout switcher visible, so dismiss hides it
     * again.
     */
    private var switcherHidden = false
    var tooltipType: SessionControlsMode = SessionControlsMode.MORE_OPTIONS
    /**
     * Shared by both listeners: shapeListener sets it back to true when the coordinator becomes
     * taller than wide, which lets layoutListener redraw on the next layout whatever size it
     * reports.
     */
    private var firstLayout = true

    private val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        if (tooltipView.isShown) {
            // && binds tighter than ||, so this redraws when the new bounds have non-zero width
            // and height, or whenever firstLayout is set regardless of size.
            if (abs(right - left) > 0 && abs(bottom - top) > 0 || firstLayout) {
                firstLayout = false
                showTooltip()
            }
        }
    }

    /**
     * The listener reads tooltipView only when it fires, so registering it here, before
     * tooltipView is assigned, does not touch the uninitialized property.
     */
    init {
        parentBinding.sessionRoomParentCoordinator.addOnLayoutChangeListener(layoutListener)
    }

    private val shapeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        if (v.width < v.height && firstLayout == false) {
            firstLayout = true
            showTooltip()
        }
    }

    val tooltipView: TooltipView = TooltipView(parentBinding.root.context).apply {
        parentBinding.sessionRoomParentCoordinator.addOnLayoutChangeListener(shapeListener)
        // Tap, long-press and fling callbacks from the tooltip all end here; their Boolean
        // argument is ignored.
        onTooltipClick = { onDismiss() }
    }

    /** The first-launch tooltip shown now; the screen saves and restores it by name. */
    var currentStep: tooltip.TooltipStep = tooltip.TooltipStep.MORE_OPTIONS

    /** Shows [currentStep]'s tooltip over the screen, adding the tooltip view if it is not shown. */
    fun showCurrentStep() {
        tooltipType = currentStep.mode
        // Adding only when there is no parent keeps calls for later steps from adding the view
        // twice, which ViewGroup.addView rejects with an exception.
        if (tooltipView.parent == null) {
            parentBinding.sessionRoomParentCoordinator.addView(tooltipView)
        }
        showTooltip()
    }

    /**
     * Order matters: the click callback and layout listeners are dropped before the view is
     * removed, so no redraw or second dismissal runs during teardown.
     */
    fun dismiss() {
        if (tooltipView != null) {
            tooltipView.onTooltipClick = null
        }
        parentBinding.sessionRoomParentCoordinator.removeOnLayoutChangeListener(layoutListener)
        parentBinding.sessionRoomParentCoordinator.removeOnLayoutChangeListener(shapeListener)
        parentBinding.sessionRoomParentCoordinator.removeView(tooltipView)
        if (switcherHidden) {
            parentBinding.sessionLayoutSwitcher!!.visibility = View.GONE
        }
        onDismiss()
    }

    fun showTooltip() {
        val coords = intArrayOf(0, 0)
        val tooltipPosition = Rect()
        // The anchor may be null (a nullable binding field or a failed findViewById); then
        // view?.run skips every update and the tooltip keeps its previous state.
        val view = when (tooltipType) {
            SessionControlsMode.MORE_OPTIONS -> {
                parentBinding.sessionMoreOptions
            }
            SessionControlsMode.SPEAKER_DRAG_HANDLE -> {
                parentBinding.root.findViewById<View>(AppResources.id.hide_participants_drag_handle)
            }
            SessionControlsMode.GRID_VIEW_SWITCH,
            SessionControlsMode.SPEAKER_VIEW_SWITCH -> {
                parentBinding.sessionLayoutSwitcher
            }
        }

        view?.run {
            // anchorRect is in screen pixels; TooltipView places its box, pointer and highlight
            // directly from it.
            getLocationOnScreen(coords)
            tooltipPosition.set(
                coords[0],
                coords[1],
                coords[0] + this.width,
                coords[1] + height
            )

            // The switch tooltips need the layout switcher on screen, so a hidden switcher is
            // shown here and switcherHidden records that dismiss must hide it again. The rectangle
            // above was taken before this, from the view's current size.
            if ((tooltipType == SessionControlsMode.SPEAKER_VIEW_SWITCH ||
                    tooltipType == SessionControlsMode.GRID_VIEW_SWITCH) &&
                this.isVisible == false) {
                this.isVisible = true
                switcherHidden = true
            }

            this@RalveVioController.tooltipView.run {
                // Inside run the unqualified tooltipType is TooltipView's own property, so this
                // copies the controller's mode into the view.
                tooltipType = this@RalveVioController.tooltipType
                anchorRect = tooltipPosition
                // Cleared before the when below adds one path, so each redraw cuts exactly one
                // hole.
                clipPaths.clear()

                val text = when (this@RalveVioController.tooltipType) {
                    SessionControlsMode.MORE_OPTIONS -> {
                        resources.getText(AppResources.string.tap_to_access_pin)
                    }
                    SessionControlsMode.GRID_VIEW_SWITCH -> {
                        resources.getText(AppResources.string.tap_to_switch_to_grid)
                    }
                    SessionControlsMode.SPEAKER_VIEW_SWITCH -> {
                        resources.getText(AppResources.string.tap_to_switch_to_speaker)
                    }
                    SessionControlsMode.SPEAKER_DRAG_HANDLE -> {
                        resources.getText(AppResources.string.tap_or_swipe_to_hide)
                    }
                }
                // Layout width is the measured single-line text plus both paddings, so most
                // strings fit on one line, with wrapping capped at two. Example: text measuring
                // 200px with padding 24px gives a 248px width.
                textLayout = StaticLayout.Builder.obtain(
                    text,
                    0,
                    text.length,
                    textPaint,
                    (textPaint.measureText(text, 0, text.length) + 2 * padding).toInt()
                ).setMaxLines(2)
                    .build()

                when (this@RalveVioController.tooltipType) {
                    SessionControlsMode.MORE_OPTIONS,
                    SessionControlsMode.GRID_VIEW_SWITCH,
                    SessionControlsMode.SPEAKER_VIEW_SWITCH -> {
                        // Round controls get a circular hole as wide as the anchor: a 48px anchor
                        // at (100, 200) gives centre (124, 224) and radius 24.
                        val textClipPath = Path().apply {
                            addCircle(
                                tooltipPosition.exactCenterX(),
                                tooltipPosition.exactCenterY(),
                                tooltipPosition.width().toFloat() / 2,
                                Path.Direction.CCW
                            )
                        }
                        strokePaint.setShadowLayer(
                            context.dpToPx(4).toFloat(),
                            0f,
                            0f,
                            resources.getColor(TelehealthResources.color.sky_900, context.theme)
                        )
                        // clipPaths holds the cut-out the overlay skips; clipPath is the same
                        // outline, which TooltipView strokes as the highlight ring.
                        clipPaths.add(textClipPath)
                        clipPath.reset()
                        clipPath.set(textClipPath)
                    }
                    SessionControlsMode.SPEAKER_DRAG_HANDLE -> {
                        val radius = context.dpToPx(10).toFloat()
                        val textClipPath = Path().apply {
                            // The eight radii are x,y pairs for top-left, top-right, bottom-right
                            // and bottom-left, so portrait rounds the handle's left corners and
                            // landscape its top corners.
                            addRoundRect(
                                RectF(tooltipPosition),
                                if (context.resources.configuration.orientation == ORIENTATION_PORTRAIT)
                                    floatArrayOf(
                                        radius,
                                        radius,
                                        0f,
                                        0f,
                                        0f,
                                        0f,
                                        radius,
                                        radius
                                    )
                                else
                                    floatArrayOf(
                                        radius,
                                        radius,
                                        radius,
                                        radius,
                                        0f,
                                        0f,
                                        0f,
                                        0f),
                                Path.Direction.CCW
                            )
                        }
                        // The handle outline is stroked without the glow the round controls get.
                        strokePaint.clearShadowLayer()
                        clipPaths.add(textClipPath)
                        clipPath.reset()
                        clipPath.set(textClipPath)
                    }
                }
                // Triggers TooltipView.dispatchDraw, which reads all the state set above.
                invalidate()
            }
        }
    }
}
