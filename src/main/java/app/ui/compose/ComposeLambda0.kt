/*
 * Runs one of three lambda bodies on six captured values, with kind selecting the body. Kind 0
 * draws an animated checkbox into a DrawScope, kind 1 builds and configures a WebView from a
 * Context, and any other kind places measured children inside a box. The meaning of first to sixth
 * depends on kind: first is a PathHolder for 0, a WebView factory for 1 and a Placeable array
 * otherwise. Kinds 0 and 2 return Unit, and kind 1 returns the WebView it created.
 */
package app.ui.compose

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp
import app.layout.BoxLayouts
import app.layout.BoxPolicy
import app.resources.ResourceState
import app.webview.WebChromeClientHolder
import app.webview.WebViewClientHolder
import kotlin.jvm.internal.Ref
import kotlin.math.floor

// One class for several lambdas; [kind] selects which body runs on the captured values.
class ComposeLambda0(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The casts to generic types such as State<Color> cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Draws the box and its border, then the partially revealed check mark.
                val drawScope = input as DrawScope
                // floor rounds the stroke down to whole pixels, so 2.75px becomes 2.0 and the
                // insets below fall on pixel boundaries.
                val strokeWidth = floor(with(drawScope) { ActionButtonHost.strokeWidth.toPx() })
                val boxColor = (second as State<Color>).value
                val borderColor = (third as State<Color>).value
                val radius = with(drawScope) { ActionButtonHost.radiusSize.toPx() }
                val halfStrokeWidth = strokeWidth / 2.0f
                val borderStroke = Stroke(width = strokeWidth)
                val checkboxSize = drawScope.size.minDimension
                // When fill and border colours are equal, one filled rounded rectangle covering
                // the full size looks the same as a separate fill and border.
                if (boxColor == borderColor) {
                    drawScope.drawRoundRect(
                        boxColor,
                        size = Size(checkboxSize, checkboxSize),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill
                    )
                } else {
                    // The fill is inset by a full stroke on every side; with size 20 and stroke 2
                    // it is 16 wide at (2, 2), and its radius is clamped so it never goes below 0.
                    val innerSize = checkboxSize - 2 * strokeWidth
                    val innerRadius = Math.max(0.0f, radius - strokeWidth)
                    drawScope.drawRoundRect(
                        boxColor,
                        topLeft = Offset(strokeWidth, strokeWidth),
                        size = Size(innerSize, innerSize),
                        cornerRadius = CornerRadius(innerRadius, innerRadius),
                        style = Fill
                    )
                    // The stroke is centred on a rectangle inset by half a stroke, so its outer
                    // edge meets the box edge: with size 20 and stroke 2, a rectangle of 18 at (1,
                    // 1) is painted from 0 to 20.
                    val borderSize = checkboxSize - strokeWidth
                    val borderRadius = radius - halfStrokeWidth
                    drawScope.drawRoundRect(
                        borderColor,
                        topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                        size = Size(borderSize, borderSize),
                        cornerRadius = CornerRadius(borderRadius, borderRadius),
                        style = borderStroke
                    )
                }
                val checkColor = (fourth as State<Color>).value
                // checkFraction sets how much of the path length is drawn, and
                // crossCenterGravitation moves the shape between a check mark and a centred dash.
                val checkFraction = ((fifth as State<*>).value as Number).toFloat()
                val crossCenterGravitation = ((sixth as State<*>).value as Number).toFloat()
                val checkStroke = Stroke(width = strokeWidth, cap = StrokeCap.Square)
                val width = drawScope.size.minDimension
                // At gravitation 0 the points are (0.2, 0.5), (0.4, 0.7) and (0.8, 0.3) times
                // width, a check mark; at 1 all three lie at y = 0.5, a horizontal line.
                val checkCrossX = lerp(0.4f, 0.5f, crossCenterGravitation)
                val checkCrossY = lerp(0.7f, 0.5f, crossCenterGravitation)
                // Both ends are 0.5, so the left branch always starts at mid-height.
                val leftBranchY = lerp(0.5f, 0.5f, crossCenterGravitation)
                val rightBranchY = lerp(0.3f, 0.5f, crossCenterGravitation)
                // The holder's paths are reused on every draw, so each is reset first to stop
                // segments from earlier frames from building up.
                val pathHolder = first as PathHolder
                pathHolder.checkPath.reset()
                pathHolder.checkPath.moveTo(0.2f * width, leftBranchY * width)
                pathHolder.checkPath.lineTo(checkCrossX * width, checkCrossY * width)
                pathHolder.checkPath.lineTo(0.8f * width, width * rightBranchY)
                pathHolder.pathMeasure.setPath(pathHolder.checkPath, false)
                pathHolder.pathToDraw.reset()
                // Copies only the first part of the path; for example, a fraction of 0.5 draws the
                // first half of the total length, which gives the reveal animation.
                pathHolder.pathMeasure.getSegment(
                    0.0f,
                    pathHolder.pathMeasure.length * checkFraction,
                    pathHolder.pathToDraw
                )
                drawScope.drawPath(pathHolder.pathToDraw, checkColor, style = checkStroke)
                return Unit
            }
            // Creates the WebView for a Context and publishes it.
            1 -> {
                val context = input as Context
                // If the factory is absent or returns null, a plain WebView is created; the second
                // callback then configures it before layout params and clients are set.
                val webView = (first as ((Context) -> WebView?)?)?.invoke(context) ?: WebView(context)
                (second as (WebView) -> Any?).invoke(webView)

                val content = third as ResourceState
                // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: a fixed
                // constraint fills the parent, and any other constraint wraps the content.
                val width = if (content.constraints.hasFixedWidth) -1 else -2
                val height = if (content.constraints.hasFixedHeight) -1 else -2

                webView.layoutParams = ViewGroup.LayoutParams(width, height)
                webView.webChromeClient = fourth as WebChromeClientHolder
                webView.webViewClient = fifth as WebViewClientHolder
                // The new WebView is stored in the MutableState and also returned.
                val state = sixth as MutableState<WebView?>
                state.value = webView
                return webView
            }
            else -> {
                // Places each measured child with the captured layout values.
                val placementScope = input as Placeable.PlacementScope
                val placeables = first as Array<Placeable?>
                var i = 0
                // i pairs each placeable with the measurable at the same index in second, so both
                // must list children in the same order.
                for (placeable in placeables) {
                    // The two IntRef values are read when placement runs, not when the lambda was
                    // built, so any later writes to them are seen here.
                    BoxLayouts.placeInBox(
                        placementScope,
                        placeable as Placeable,
                        (second as List<Measurable>)[i],
                        (third as MeasureScope).layoutDirection,
                        (fourth as Ref.IntRef).element,
                        (fifth as Ref.IntRef).element,
                        (sixth as BoxPolicy).alignment
                    )
                    i++
                }
                return Unit
            }
        }
    }
}
