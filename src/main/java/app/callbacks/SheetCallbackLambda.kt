/*
 * Provides one Function1 class that serves four unrelated uses: drawing an outlined shape over
 * node content, creating a ModalBottomSheetState from an initial value, producing an updated link
 * screen state, and opening a URL from a clicked text offset. The private constructor stores a
 * kind plus three untyped slots and a Boolean. Each public constructor fixes the kind and decides
 * which argument lands in which slot. invoke then switches on kind and casts the slots back, so
 * the slot layout of each constructor must match its branch.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import app.accounts.AccountDetails
import app.accounts.AccountLink
import app.canvas.DrawOps
import app.collections.Lists
import app.drawing.DrawTargets
import app.linkstate.LinkMode
import app.linkstate.LinkScreenState
import app.linkstate.LinkStatus
import app.linkstate.MessageStatus
import app.linkstate.ResultStatus
import app.nodes.NodeDrawScope
import app.richtext.LinkedText
import app.richtext.TextAnnotation
import app.shapes.ShapeFill
import app.shapes.ShapeOutline
import app.transform.ScaleTransform

/**
 * Single-argument callback; [kind] selects between drawing, sheet state
 * restoring, state updating and link click handling.
 */
class SheetCallbackLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val enabled: Boolean,
) : Function1<Any?, Any?> {

    /**
     * Kind 1; skipHalfExpanded is kept in the enabled slot.
     */
    constructor(
        density: Density,
        confirmValueChange: (ModalBottomSheetValue) -> Boolean,
        animationSpec: AnimationSpec<Float>,
        skipHalfExpanded: Boolean,
    ) : this(1, density, confirmValueChange, animationSpec, skipHalfExpanded)

    /**
     * Kind 2; the link goes into third and the linked flag into enabled, not in parameter order.
     */
    constructor(
        account: AccountDetails,
        mode: LinkMode,
        linked: Boolean,
        link: AccountLink,
    ) : this(2, account, mode, link, linked)

    /**
     * Kind 0; the mirrored flag is stored in enabled, the outline in second and the fill in third.
     */
    constructor(
        isVisible: () -> Boolean,
        mirrored: Boolean,
        outline: ShapeOutline,
        fill: ShapeFill,
    ) : this(0, isVisible, outline, fill, mirrored)

    /**
     * Kind 3; onClick, text and context fill the three slots in order, and enabled gates the whole
     * click handling.
     */
    constructor(
        enabled: Boolean,
        onClick: () -> Unit,
        text: LinkedText,
        context: Context,
    ) : this(3, onClick, text, context, enabled)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = value as NodeDrawScope
                scope.drawContent()
                // isVisible is evaluated on every draw, so the shape can appear or vanish without
                // rebuilding this lambda; the content underneath is drawn either way.
                if ((first as () -> Boolean).invoke()) {
                    val fill = third as ShapeFill
                    val outline = second as ShapeOutline
                    if (enabled) {
                        // Draw horizontally mirrored around the center
                        val drawing = scope.drawing
                        val center = drawing.center()
                        val target = drawing.context
                        val previousSize = target.size()
                        target.canvas().save()
                        // Scaling x by -1 about the center maps x to 2 * center - x: with center
                        // 50, a point at 10 lands at 90. The finally block hands the target to
                        // DrawTargets.restore with its pre-transform size even if drawShape
                        // throws, so the flip does not carry into later drawing.
                        try {
                            (target.transform as ScaleTransform).scale(-1.0f, 1.0f, center)
                            DrawOps.drawShape(scope, outline, fill)
                        } finally {
                            DrawTargets.restore(target, previousSize)
                        }
                    } else {
                        DrawOps.drawShape(scope, outline, fill)
                    }
                }
                return Unit
            }

            1 -> {
                val initialValue = value as ModalBottomSheetValue
                val animationSpec = third as AnimationSpec<Float>
                val skipHalfExpanded = enabled
                val density = first as Density
                val confirmValueChange = second as (ModalBottomSheetValue) -> Boolean
                // A new state object is built on every call from the captured density, callback,
                // animation spec and flag.
                return ModalBottomSheetState(initialValue, density, confirmValueChange, animationSpec, skipHalfExpanded)
            }

            2 -> {
                val state = value as LinkScreenState
                val linked = enabled
                val account = first as AccountDetails
                val status: LinkStatus
                // Both paths return a copy; the incoming state is not modified, and account and
                // mode are replaced whatever linked is.
                if (linked) {
                    val result = state.content.toResult()
                    val link = third as AccountLink
                    status = ResultStatus(result, link)
                } else {
                    val text = account.displayText
                    status = MessageStatus(text)
                }
                return state.copy(account = account, mode = second as LinkMode, status = status)
            }

            else -> {
                // Also handles any kind other than 0 to 2; value is a character offset in the
                // linked text.
                val offset = (value as Number).toInt()
                // When disabled the click is ignored; when enabled, onClick runs before the
                // annotation lookup and whether or not a URL is found.
                if (enabled) {
                    (first as () -> Unit).invoke()
                    // Only the first URL annotation at the offset is used; its item is parsed as a
                    // URI and opened with a VIEW intent through the captured context.
                    val annotation = Lists.firstOrNull(
                        (second as LinkedText).annotationsAt(offset, offset, "URL")
                    ) as TextAnnotation?
                    if (annotation != null) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(annotation.item as String)
                        (third as Context).startActivity(intent)
                    }
                }
                return Unit
            }
        }
    }
}
