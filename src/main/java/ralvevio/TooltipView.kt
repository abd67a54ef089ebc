/*
 * Draws a full-screen dimming overlay with a hole cut around the anchor, a rounded text box with a
 * pointer triangle and close icon, and a highlight outline, all placed from state that
 * RalveVioController sets before invalidating it. dispatchDraw derives textBoxRect and
 * closeIconRect from anchorRect, textLayout and the pixel sizes fixed in init. Every touch is
 * consumed and fed to a gesture detector created on attach; taps, long presses and qualifying
 * flings report through onTooltipClick. In drag-handle mode the box sits above the anchor,
 * otherwise below it.
 */
package ralvevio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.text.StaticLayout
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withSave
import androidx.core.view.GestureDetectorCompat
import com.calvavex.shared.R as AppResources
import com.calvavex.telehealth.common.R as TelehealthResources
import ui.widget.dpToPx
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max

class TooltipView(context: Context) : View(context, null, 0) {

    /**
     * All sizes are pixels converted from dp once in init; the controller also reads padding to
     * size the text layout.
     */
    val padding: Int
    private val triangleHeight: Int
    private val triangleWidth: Int
    private val triangleGap: Int
    private val closeIconSize: Int
    private val cornerRadius: Float
    private val minBoxLeft: Float

    var anchorRect = Rect()
    var textLayout: StaticLayout? = null
    val textBoxRect = RectF()
    val closeIconRect = RectF()
    /**
     * Receives false for a tap or long press and true for a dismissing fling.
     */
    var onTooltipClick: ((sentGesture: Boolean) -> Unit)? = null
    val strokePaint = Paint()
    private val fillPaint: Paint
    val textPaint = TextPaint()
    val clipPaths = arrayListOf<Path>()
    val clipPath = Path()
    val trianglePath = Path()
    var tooltipType: SessionControlsMode? = null
    lateinit var gestureDetectorCompat: GestureDetectorCompat
    /**
     * Only the drag-handle tooltip goes above its anchor; every other mode, and a null type, goes
     * below.
     */
    private val aboveAnchor
        get() = tooltipType == SessionControlsMode.SPEAKER_DRAG_HANDLE
    /**
     * Distance from the anchor edge to the box: the pointer's height plus the gap before its tip.
     */
    private val tooltipTriangleOffset
        get() = triangleHeight + triangleGap

    val closeIcon = ResourcesCompat.getDrawable(resources, AppResources.drawable.vd_close, context.theme)

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTooltipClick?.invoke(false)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onTooltipClick?.invoke(false)
        }

        // Angles come from atan2 with the horizontal difference first, so 0° points straight down
        // and 90° to the right. fromOrTo is true when the fling heads more than 90° away from the
        // direction of the close icon. Example: down at (100, 100), icon centre (100, 300), fling
        // to (100, 0): icon angle 0°, drag angle 180°, so fromOrTo is true with an icon angle
        // under 90° and a gesture dismissal is reported. Other flings only report whether they
        // were mainly horizontal.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without the down event there is no start point to measure from, so the fling is not
            // handled.
            val start = e1 ?: return false
            val tooltipHorizontalVector = closeIconRect.centerX() - start.x
            val touchDownVsTooltipDegrees = Math.toDegrees(atan2(tooltipHorizontalVector, closeIconRect.centerY() - start.y).toDouble()).toFloat()
            val tooltipDragAngle = Math.toDegrees(atan2((e2.x - start.x), (e2.y - start.y)).toDouble()).toFloat()
            val fromOrTo = abs(tooltipDragAngle - touchDownVsTooltipDegrees) > 90f
            return if (fromOrTo && touchDownVsTooltipDegrees < 90f) {   // from tooltip
                onTooltipClick?.invoke(true)
                true
            } else if (fromOrTo.not() && touchDownVsTooltipDegrees > 90f) {   // to tooltip
                onTooltipClick?.invoke(true)
                true
            } else
                (abs(velocityX) > abs(velocityY))
        }
    }

    init {
        // Keeps the view's draw pass, and with it dispatchDraw, from being skipped.
        setWillNotDraw(false)

        strokePaint.apply {
            color = resources.getColor(AppResources.color.dark_mode_ocean, context.theme)
            isAntiAlias = true
            strokeWidth = context.dpToPx(2).toFloat()
            style = Paint.Style.STROKE
            setShadowLayer(
                context.dpToPx(4).toFloat(),
                0f,
                0f,
                resources.getColor(TelehealthResources.color.sky_900, context.theme)
            )
        }

        // Copies strokePaint's colour, anti-aliasing and width, then fills and uses the box shadow
        // colour instead.
        fillPaint = Paint(strokePaint).apply {
            style = Paint.Style.FILL_AND_STROKE
            setShadowLayer(
                context.dpToPx(4).toFloat(),
                0f,
                0f,
                resources.getColor(AppResources.color.tooltip_text_box_drop_shadow, context.theme)
            )
        }

        textPaint.apply {
            isAntiAlias = true
            textSize = resources.getDimensionPixelSize(AppResources.dimen.tooltip_helper_text_size).toFloat()
            color = Color.WHITE
        }

        padding = context.dpToPx(12)
        triangleHeight = context.dpToPx(12)
        triangleWidth = context.dpToPx(18)
        triangleGap = context.dpToPx(8)
        closeIconSize = context.dpToPx(14)
        cornerRadius = context.dpToPx(8).toFloat()
        minBoxLeft = context.dpToPx(24).toFloat()

        // Bounds stay at the origin; dispatchDraw translates the canvas to place the icon.
        closeIcon?.setTint(Color.WHITE)
        closeIcon?.setBounds(0, 0, closeIconSize, closeIconSize)
    }

    /**
     * Width is the widest laid-out line and height the layout height; with no textLayout both are
     * 0.
     */
    private fun getTextBoxSize(): Pair<Float, Float> {
        val lineCount = textLayout?.lineCount ?: 0
        val height = textLayout?.height?.toFloat() ?: 0f
        var width = 0f
        for (i in 0 until lineCount) {
            width = max(width, textLayout?.getLineWidth(i) ?: 0f)
        }
        return Pair(width, height)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // DIFFERENCE excludes each anchor path, so the overlay colour leaves the anchor uncovered.
        // The canvas is not saved first, so this clip also applies to the box, icon, text and
        // outline drawn below.
        clipPaths.forEach {
            canvas.clipPath(it, Region.Op.DIFFERENCE)
        }
        canvas.drawColor(
            resources.getColor(AppResources.color.tooltip_overlay_background, context.theme)
        )
        val (width, height) = getTextBoxSize()
        // Draw the box
        canvas.withSave {
            // Set again on every draw because the triangle step clears it; without this the box
            // would lose its shadow from the second draw on.
            fillPaint.setShadowLayer(
                context.dpToPx(4).toFloat(),
                0f,
                0f,
                resources.getColor(AppResources.color.tooltip_text_box_drop_shadow, context.theme)
            )
            // Right-aligns the box with the anchor's right edge, clamped to minBoxLeft; box width
            // is text + icon + three paddings. Example: anchor right 1000, text 300, icon 28,
            // padding 24 gives 1000 - 300 - 28 - 72 = 600.
            val boxLeft = if (aboveAnchor.not()) {
                // right-align box with anchor, if enough room
                max(anchorRect.right - width - closeIconSize - padding * 3, minBoxLeft)
            } else {
                max(anchorRect.right - width - closeIconSize - padding * 3, minBoxLeft)
            }
            // Below, the box starts the triangle offset under the anchor; above, it ends that
            // offset over the anchor, its height being text height plus two paddings.
            val boxTop = if (aboveAnchor.not())
                anchorRect.bottom + tooltipTriangleOffset.toFloat()
            else
                anchorRect.top - tooltipTriangleOffset - padding * 2 - height

            textBoxRect.setEmpty()
            textBoxRect.set(
                boxLeft,
                boxTop,
                boxLeft + width + closeIconSize + padding * 3,
                boxTop + height + padding * 2
            )
            drawRoundRect(textBoxRect, cornerRadius, cornerRadius, fillPaint)
        }

        // Draw the triangle
        canvas.withSave {
            // The origin moves to the pointer's tip, centred on the anchor and triangleGap away
            // from it; the two relative lines draw the base triangleHeight further out.
            if (aboveAnchor.not()) {
                // pointing up
                translate(
                    anchorRect.exactCenterX(),
                    anchorRect.bottom + triangleGap.toFloat()
                )
                trianglePath.apply {
                    reset()
                    rLineTo(-triangleWidth / 2f, triangleHeight.toFloat())
                    rLineTo(triangleWidth.toFloat(), 0f)
                    close()
                }
            } else {
                // pointing down
                translate(
                    anchorRect.exactCenterX(),
                    anchorRect.top - triangleGap.toFloat()
                )
                trianglePath.apply {
                    reset()
                    rLineTo(-triangleWidth / 2f, -triangleHeight.toFloat())
                    rLineTo(triangleWidth.toFloat(), 0f)
                    close()
                }
            }
            // The pointer is drawn flat, without the box shadow.
            fillPaint.clearShadowLayer()
            drawPath(trianglePath, fillPaint)
        }

        // Draw the close icon
        canvas.save()
        // Centres the icon on the text's vertical middle: the box's top edge plus padding plus
        // half the text height, minus half the icon.
        val iconTop = if (aboveAnchor)
            anchorRect.top - tooltipTriangleOffset - padding - height / 2 - closeIconSize / 2
        else
            anchorRect.bottom + tooltipTriangleOffset + padding + height / 2 - closeIconSize / 2
        val iconLeft = textBoxRect.right - padding - closeIconSize
        canvas.translate(iconLeft, iconTop)
        // Touch area grown by padding on each side; onFling uses its centre as the reference
        // point.
        closeIconRect.set(
            iconLeft - padding,
            iconTop - closeIconSize / 2 - padding,
            iconLeft + closeIconSize + padding,
            iconTop + closeIconSize / 2 + padding
        )
        closeIcon?.draw(canvas)
        canvas.restore()

        // Draw the text
        canvas.save()
        // Both branches come to textBoxRect.top + padding, the inner top edge of the box.
        val textTop = (if (aboveAnchor)
            anchorRect.top - tooltipTriangleOffset - textBoxRect.height()
        else
            anchorRect.bottom + tooltipTriangleOffset.toFloat()
            ) + padding

        val textLeft = textBoxRect.left + padding
        canvas.translate(textLeft, textTop)
        textLayout?.draw(canvas)
        canvas.restore()

        // Strokes the anchor highlight with strokePaint.
        canvas.drawPath(clipPath, strokePaint)
        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Created only here, so onTouchEvent relies on the view being attached before it receives
        // touches.
        gestureDetectorCompat = GestureDetectorCompat(context, gestureListener)
    }

    /**
     * Returns true for every event, so the overlay consumes all touches and nothing beneath it
     * receives them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetectorCompat.onTouchEvent(event)
        return true
    }

}
