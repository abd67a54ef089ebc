/*
 * Packs many unrelated one-argument callbacks into one class: the id given at construction picks a
 * branch in invoke, and owner is the object that branch reads or changes. Several branches take
 * scroll deltas for a clamped integer value, pagers, lazy grids and a plain scroll offset, and
 * return how much of the delta they used. Others pass results to payment activities, fill
 * diagnostic maps, close streams, dispose slots or write observable states. The lambda holds no
 * state beyond id and owner, and everything it changes belongs to owner or to the argument.
 */
package app.callbacks3

import analytics.core.EventHub
import analytics.core.Telemetry
import android.content.Intent
import android.hardware.Camera
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.J_2
import androidx.compose.runtime.K_2
import app.addpayment.AddResultFailure
import app.addpayment.AddResultSuccess
import app.addpayment.Event
import app.addpayment.Host
import app.addpayment.PositionHolder
import app.addpayment.PositionTracker
import app.back.Callback
import app.bundles.Bundles
import app.canvas.CanvasHolder
import app.collections.CollectionHelpers
import app.core.AuthRecordMapper
import app.core.CanvasState
import app.core2.PayloadHolder
import app.di.registry.HashUtil
import app.dispatch2.ActionLambda
import app.disposal.EffectDisposer
import app.draw.ContentCollector
import app.effects.EffectHost
import app.effects.EffectOwner
import app.events.CoroutineScope2
import app.events.ScopeHolder2
import app.graphics.Vectors
import app.grid.Drag2
import app.grid.Item
import app.grid.Page2
import app.launch.Listener
import app.measure.LazyListAnchorProvider
import app.messaging4.MessagingHelpers
import app.navigation.Holder
import app.nodes.NodeSlot
import app.nodes.SlotRegistry
import app.pager.Drag
import app.pager.Page
import app.pages.Item2
import app.pages.LazyHolder
import app.pages.LazyHolder2
import app.pages.Page3
import app.payment3.BaseArgs
import app.payment3.ParcelableState
import app.payment3.ParcelableState2
import app.payment5.ListUtils
import app.payment5.OptionalUtils
import app.plugins.Plugin
import app.plugins.named.NamedPlugin
import app.refresh.ScopeHolder
import app.requests.ContinuationHolder
import app.selection.HandleAnchor
import app.selection.HandleInfo
import app.selection.HandleOwner
import app.selection.Tag
import app.semantics.Sink
import app.session.HostSession
import app.session.SessionFactory
import app.session.SessionRegistry
import app.state.LayoutState
import app.state.StateHolder
import app.ui2.DensityHolder
import app.ui2.Dispatch
import app.ui2.ObservableState
import app.ui2.ScrollCoroutineHolder
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity
import com.stripe.android.view.AddPaymentMethodActivity
import java.io.InputStream
import kotlin.jvm.internal.Lambda
import ui.ScrollOffsetState

// Shared single-argument callback; [id] selects which body runs against [owner].
class DispatchLambda private constructor(
    val id: Int,
    val owner: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // The third argument is accepted but not used.
    constructor(id: Int, owner: Any?, extra: Any?) : this(id, owner)

    /**
     * Builds the same instance as the primary constructor, with owner passed first.
     */
    constructor(owner: Any?, id: Int) : this(id, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Ids 0 to 28 have their own branches, and any other id falls to the scroll-offset body at
        // the end. Each branch casts p1 and owner to the types it expects, so pairing an id with
        // the wrong owner throws ClassCastException.
        when (this.id) {
            0 -> {
                val floatVal = (p1 as Number).toFloat()
                val fs = owner as FieldComponentState
                // The fractional remainder left from earlier calls is added back in before
                // AuthRecordMapper.clampFloat limits the target to [0, max].
                val target = fs.currentValue() + floatVal + fs.accumulator
                val rounded = AuthRecordMapper.clampFloat(
                    target, 0f, (fs.maxValueState as K_2).y().toFloat()
                )
                val wasClamped = target != rounded
                val amount = rounded - fs.currentValue()
                // Only a whole step is written to valueState, and the rest is kept in accumulator.
                // Example: value 10, accumulator 0.3, delta 2.4 and max 100 give target 12.7,
                // amount 2.7, step 3, new value 13 and accumulator -0.3, and 2.4 is returned.
                val roundedStep = Math.round(amount)
                val newVal = fs.currentValue() + roundedStep
                (fs.valueState as K_2).z(newVal)
                fs.accumulator = amount - roundedStep
                // When the target was clamped, the amount actually moved is reported instead of
                // the delta: value 98, accumulator 0, delta 5 and max 100 reach 100 and return 2.
                return if (wasClamped) amount else floatVal
            }

            1 -> {
                val holder = p1 as ContentCollector
                val scopeHolder = owner as ScopeHolder
                val coroutineScope = scopeHolder.clipPath
                val shouldApply =
                    scopeHolder.clipEnabled && scopeHolder.clipReady && coroutineScope != null
                // Clipping needs both flags true and a non-null clip path; otherwise the draw
                // block runs without a clip.
                if (shouldApply) {
                    val originalObserver = scopeHolder.drawBlock
                    val observationScope = holder.drawContext()
                    val prevScope = observationScope.currentSize()

                    // Saving before the clip keeps the clip confined to this draw block. The
                    // finally step passes the size read before save to CanvasState.restore even if
                    // the block throws.
                    observationScope.canvas().save()
                    try {
                        ((observationScope.transform as PayloadHolder)
                            .payload as CanvasHolder)
                            .canvas().clipPath(coroutineScope!!, 1)

                        (originalObserver as Function1<Any?, Any?>).invoke(holder)
                    } finally {
                        CanvasState.restore(observationScope, prevScope)
                    }
                } else {
                    (scopeHolder.drawBlock as Function1<Any?, Any?>).invoke(holder)
                }

                return Unit
            }

            2 -> {
                // Closes the owner stream on every call, including when p1 is null.
                val err = p1 as Throwable?
                (owner as InputStream).close()
                return Unit
            }

            3 -> {
                val offset = (p1 as b1.c_2).a
                val stateHolder = owner as StateHolder
                val baseState = stateHolder.state
                // The packed offset from p1 is wrapped in a new LayoutState and written as the
                // state's whole value.
                val updatedState = LayoutState(offset)

                (baseState as ObservableState).setValue(updatedState)
                return Unit
            }

            4 -> {
                // Stores the argument as the holder's current node, replacing any earlier one.
                val scope = p1 as s1.s_2
                (owner as ScrollCoroutineHolder).nodeHolder.node = scope
                return Unit
            }

            5 -> {
                val packedValue = (p1 as b1.c_2).a

                val observer = owner as DensityHolder
                // Maps the offset from fromSpace to toSpace and wraps the result back into b1.c_2,
                // so callers get back the type they passed in.
                val transformedValue = DensityHolder.mapOffset(
                    observer,
                    observer.fromSpace,
                    packedValue,
                    observer.toSpace
                )
                return b1.c_2(transformedValue)
            }

            6 -> {
                val scope = p1 as CoroutineScope2
                val holder = owner as ScopeHolder2

                // update runs before onUpdate, so the callback sees a holder that already carries
                // the new scope; a null onUpdate skips only the callback.
                holder.update(scope)
                val callback = holder.onUpdate
                if (callback != null) {
                    (callback as Function1<Any?, Any?>).invoke(scope)
                }
                return Unit
            }

            7 -> {
                val callback = p1 as Callback
                val layout = (owner as Holder).controller()
                // Hands the back event to the holder's current controller.
                layout.handleBack()
                return Unit
            }

            8 -> {
                val result = p1 as vh.p_2
                val outerBox = result.a
                val error = vh.p_2.a(outerBox)
                val activity = owner as AddPaymentMethodActivity
                // Only when vh.p_2.a returns null is the boxed value cast to Ff.h1_2 and used.
                // Otherwise the activity calls l(false) and then m with the returned throwable's
                // message, or an empty string if it has none, and stays open.
                if (error == null) {
                    val paymentMethod = outerBox as Ff.h1_2
                    // With activity.Z false the result is an AddResultSuccess, and with it true
                    // the catch below builds an AddResultFailure instead. Both paths call
                    // l(false), set RESULT_OK (-1) with the result under extra_activity_result and
                    // finish.
                    if (!(activity.Z.value as Boolean)) {
                        val success = AddResultSuccess(paymentMethod)
                        activity.l(false)

                        Intent().apply {
                            putExtras(
                                Bundles.bundleOf(
                                    vh.m_2("extra_activity_result", success)
                                )
                            )
                        }.also { intent: Intent ->
                            activity.setResult(-1, intent)
                        }

                        activity.finish()
                    } else {
                        try {
                            val sessionVersion = SessionRegistry.version
                            throw IllegalStateException(
                                "Attempted to get instance of CustomerSession without initialization."
                            )
                        } catch (e: Throwable) {
                            // A null from vh.p_2.a here becomes a ClassCastException, which is
                            // thrown from inside the catch and so leaves it.
                            val failure = vh.p_2.a(MessagingHelpers.failureOf(e))
                                ?: throw ClassCastException()
                            val failed = AddResultFailure(failure)
                            activity.l(false)

                            Intent().apply {
                                putExtras(
                                    Bundles.bundleOf(
                                        vh.m_2("extra_activity_result", failed)
                                    )
                                )
                            }.also { intent: Intent ->
                                activity.setResult(-1, intent)
                            }
                            activity.finish()
                        }
                    }
                } else {
                    activity.l(false)
                    activity.m(error.message ?: "")
                }
                return Unit
            }

            9 -> {
                val position = (p1 as Number).toInt()
                // Writes the position into the state object returned by PositionTracker.stateOf,
                // not into the tracker itself.
                PositionTracker.stateOf(owner as PositionTracker).position = position
                return Unit
            }

            10 -> {
                val value = (p1 as Number).toInt()
                val holder3 = owner as PositionHolder
                // toInt truncates a fractional number before it is stored.
                holder3.position = value
                return Unit
            }

            11 -> {
                // Null events are dropped, so the listener only ever sees non-null ones.
                val event = p1 as Event?
                if (event != null) {
                    (owner as Listener).onEvent(event)
                }
                return Unit
            }

            12 -> {
                // A null state is ignored; a non-null one is passed to the activity's j.
                val parcelableState =
                    p1 as ParcelableState?
                if (parcelableState != null) {
                    // reads the activity's static field before delivering the result
                    GooglePayLauncherActivity.c
                    (owner as GooglePayLauncherActivity)
                        .j(parcelableState)
                }
                return Unit
            }

            13 -> {
                // Follows the same pattern as id 12 for the payment-method launcher: a null state
                // is ignored.
                val parcelableState =
                    p1 as ParcelableState2?
                if (parcelableState != null) {
                    // reads the activity's static field before delivering the result
                    GooglePayPaymentMethodLauncherActivity.c
                    val activity = owner as GooglePayPaymentMethodLauncherActivity
                    activity.j(parcelableState)
                }
                return Unit
            }

            14 -> {
                val baseArgs = p1 as BaseArgs?

                if (baseArgs != null) {
                    // reads the activity's static field before delivering the result
                    StripeGooglePayActivity.f
                    val activity = owner as StripeGooglePayActivity
                    // Non-null args are returned as RESULT_OK (-1) under extra_activity_result and
                    // the activity finishes; a null leaves it running.
                    val resultData: Intent = Intent()
                        .putExtras(
                            Bundles.bundleOf(
                                vh.m_2("extra_activity_result", baseArgs)
                            )
                        )
                    activity.setResult(-1, resultData)
                    activity.finish()
                }
                return Unit
            }

            15 -> {
                // Fills the given map with diagnostic strings from hub.config and overwrites
                // existing keys. The flush entry joins three numbers: flushAt 20, flushInterval 30
                // and two policies give "at:20 int:30 pol:2".
                val m = p1 as MutableMap<String, Any?>
                m.put("message", "configured")
                val hub = owner as EventHub
                m.put("apihost", hub.config.apiHost)
                val config = hub.config
                m.put("cdnhost", config.cdnHost)
                m.put(
                    "flush",
                    "at:" + config.flushAt + " int:" + config.flushInterval + " pol:" + config.flushPolicies.size
                )
                m.put("config", "seg:" + config.segmentConfig)

                return Unit
            }

            16 -> {
                // The incoming delta is negated here and again on return. A positive p1 therefore
                // becomes negative and is checked against canScrollForward.
                val rawDelta = -(p1 as Number).toFloat()

                val drag = owner as Drag
                var effectiveDelta = rawDelta
                if ((rawDelta < 0f && !drag.canScrollForward()) ||
                    (rawDelta > 0f && !drag.canScrollBackward())
                ) {
                    // Scrolling past an end consumes nothing, so 0 is returned.
                    effectiveDelta = 0f
                } else {
                    // Precondition: at most half a pixel may be left pending from earlier calls;
                    // otherwise check throws IllegalStateException.
                    check(Math.abs(drag.pendingScroll) <= 0.5f) {
                        "entered drag with non-zero pending scroll: ${drag.pendingScroll}"
                    }
                    drag.pendingScroll += rawDelta
                    // Sub-pixel amounts only accumulate. Work starts once more than half a pixel
                    // is pending, so the rounded pixel count is at least one.
                    if (Math.abs(drag.pendingScroll) > 0.5f) {
                        val page = (drag.layoutInfoState as ObservableState).getValue() as Page
                        val pending = drag.pendingScroll
                        val pixels = Math.round(pending)
                        val selection = drag.secondaryLayout
                        // The secondary layout is scrolled only after the page itself has moved,
                        // and success needs both.
                        val moved = page.tryScrollBy(pixels, !drag.lookahead)
                        val applied =
                            if (moved && selection != null) selection.tryScrollBy(pixels, true) else moved

                        if (applied) {
                            drag.applyMeasureResult(page, drag.lookahead, true)
                            Telemetry.invalidate(drag.remeasureTrigger)
                            // onScrolled gets the pending value read earlier minus the value now
                            // stored, so it reflects only what the calls above removed from
                            // pendingScroll.
                            drag.onScrolled(
                                pending - drag.pendingScroll,
                                page
                            )
                        } else {
                            // When the scroll fails, a remeasure is requested if a remeasurement
                            // exists, and onScrolled gets the current layout info instead of page.
                            val scroll = drag.remeasurement
                            scroll?.remeasure()
                            drag.onScrolled(
                                pending - drag.pendingScroll,
                                drag.currentLayoutInfo()
                            )
                        }
                    }

                    // hand back whatever part of the delta could not be applied
                    if (!(Math.abs(drag.pendingScroll) <= 0.5f)) {
                        // Any leftover pending scroll is subtracted from the reported amount and
                        // then cleared. Example: p1 -3 gives delta 3. If pending is still 3 after
                        // the steps above, 0 is returned; if it dropped to 0.2, the whole -3 is
                        // returned.
                        effectiveDelta -= drag.pendingScroll
                        drag.pendingScroll = 0f
                    }
                }

                return -effectiveDelta
            }

            17 -> {
                val m = p1 as MutableMap<String, Any?>
                m.put("message", "added")
                val p = owner as Plugin
                // A NamedPlugin with a non-empty instance name is logged as key-instanceName, for
                // example "x-a". Any other plugin uses its type and the class's toString.
                if (p is NamedPlugin && p.instanceName != "") {
                    m.put("plugin", "${p.key}-${p.instanceName}")
                } else {
                    m.put("plugin", "${p.type}-${p.javaClass}")
                }

                return Unit
            }

            18 -> {
                val host = p1 as Host
                val factory = owner as SessionFactory
                // Builds a new HostSession for each host passed in.
                return HostSession(host)
            }

            19 -> {
                // Keeps the same negate, accumulate and return contract as id 16, but for the
                // grid. Here the in-place shift is done inline rather than through tryScrollBy.
                var delta = -(p1 as Number).toFloat()

                val drag2 = owner as Drag2
                if ((delta < 0f && !drag2.canScrollForward()) || (delta > 0f && !drag2.canScrollBackward())) {
                    delta = 0f
                } else {
                    check(Math.abs(drag2.pendingScroll) <= 0.5f) {
                        "entered drag with non-zero pending scroll: ${drag2.pendingScroll}"
                    }
                    drag2.pendingScroll += delta
                    if (Math.abs(drag2.pendingScroll) > 0.5f) {
                        val currentPage = (drag2.layoutInfoState as ObservableState).getValue() as Page2
                        val pixelsToScroll = drag2.pendingScroll
                        val intDelta = ListUtils.roundToInt(pixelsToScroll)

                        // shifts the laid-out items in place when the delta stays inside them
                        val shifted = run {
                            // Each early return sends the scroll to the remeasure path below: a
                            // pending remeasure, no visible items, no line range, or an offset
                            // that would leave [0, lineRange.count).
                            if (currentPage.remeasureNeeded) return@run false
                            val items = currentPage.visibleItems as List<*>
                            if (items.isEmpty()) return@run false
                            val lineRange = currentPage.lineRange ?: return@run false
                            val newIndex = currentPage.scrollOffset - intDelta
                            if (newIndex < 0 || newIndex >= lineRange.count) return@run false

                            val previousItem = CollectionHelpers.firstOf(items) as Item
                            val lastItem = CollectionHelpers.lastOf(items) as Item
                            val contentPadding = currentPage.viewportEndOffset
                            val containerSize = currentPage.viewportStartOffset
                            val beforeContent = currentPage.orientation
                            // The shift is allowed only if the first and last items both stay
                            // clear of the viewport edges by more than the delta. Example for
                            // intDelta -20: the first item at -10 with size 50 against
                            // viewportStartOffset 0 leaves 40, and the last item at 300 with size
                            // 50 against viewportEndOffset 320 leaves 30. The minimum, 30, exceeds
                            // 20, so it fits; -30 would not.
                            val fits = if (intDelta < 0) {
                                Math.min(
                                    OptionalUtils.offsetOf(previousItem, beforeContent) +
                                            previousItem.mainAxisSize - containerSize,
                                    OptionalUtils.offsetOf(lastItem, beforeContent) +
                                            lastItem.mainAxisSize - contentPadding
                                ) > -intDelta
                            } else {
                                Math.min(
                                    containerSize - OptionalUtils.offsetOf(previousItem, beforeContent),
                                    contentPadding - OptionalUtils.offsetOf(lastItem, beforeContent)
                                ) > intDelta
                            }
                            if (!fits) return@run false

                            // From here the page is changed in place: its scroll offset, each
                            // item's packed offset and every placeable's animator entry are
                            // updated.
                            currentPage.scrollOffset -= intDelta
                            val size = items.size
                            for (i in 0 until size) {
                                val item = items[i] as Item
                                val dragOffset = item.offset
                                // The offset holds two ints in one Long, and only the half on the
                                // scrolling axis moves: the low 32 bits for a vertical grid, the
                                // high ones for a horizontal grid. For example, a low half of 100
                                // with a delta of -3 becomes 97.
                                val horizontalOffset = (dragOffset shr 32).toInt()
                                val verticalOffset = (dragOffset and 0xffffffffL).toInt()
                                item.offset = if (beforeContent == Orientation.Vertical) {
                                    HashUtil.pack(horizontalOffset, verticalOffset + intDelta)
                                } else {
                                    HashUtil.pack(horizontalOffset + intDelta, verticalOffset)
                                }

                                val placeableCount = item.placeables.size
                                for (j in 0 until placeableCount) {
                                    val row = item.key
                                    // Called once for each placeable index, each time with the
                                    // item's key.
                                    item.placementAnimator.updateItem(j, row)
                                }
                            }

                            // The page records the consumed pixels and is marked scrolled forward
                            // once a positive delta passes; this code never resets the flag.
                            currentPage.consumedScroll = intDelta
                            if (!currentPage.scrolledForward && intDelta > 0) {
                                currentPage.scrolledForward = true
                            }

                            // The page is applied again, the remeasure trigger is invalidated, and
                            // onScrolled learns how much pending scroll those calls removed.
                            drag2.applyMeasureResult(currentPage, true)
                            Telemetry.invalidate(drag2.remeasureTrigger)
                            drag2.onScrolled(
                                pixelsToScroll - drag2.pendingScroll,
                                currentPage
                            )
                            true
                        }

                        if (!shifted) {
                            val animator = drag2.remeasurement
                            // Fallback: requests a remeasure if one is available and reports
                            // against the current layout info.
                            animator?.remeasure()
                            val targetOffset = drag2.currentLayoutInfo()
                            drag2.onScrolled(
                                pixelsToScroll - drag2.pendingScroll,
                                targetOffset
                            )
                        }
                    }

                    // hand back whatever part of the delta could not be applied
                    if (!(Math.abs(drag2.pendingScroll) <= 0.5f)) {
                        // As in id 16, unapplied pending scroll is taken off the reported amount
                        // and cleared.
                        delta -= drag2.pendingScroll
                        drag2.pendingScroll = 0f
                    }
                }

                return -delta
            }

            20 -> {
                // Returns a new EffectDisposer over the owner; the code 5 here and 7 in id 21 are
                // passed through unchanged.
                val dispatch = p1 as Dispatch?
                return EffectDisposer(owner as EffectOwner, 5)
            }

            21 -> {
                val dispatchValue = p1 as Dispatch?
                return EffectDisposer(owner as EffectHost, 7)
            }

            22 -> {
                val t = p1 as Throwable?
                val holder = owner as ContinuationHolder
                // The pending continuation is failed with the throwable, which may be null, and
                // then cleared, so a second call finds null and does nothing.
                holder.continuation?.fail(t)
                holder.continuation = null

                return Unit
            }

            23 -> {
                val camera = p1 as Camera

                // Parameters and the mode list are each treated as possibly null. Either null
                // counts as no torch support, and the resulting Boolean goes to the ActionLambda.
                val supportedModes = camera.parameters?.supportedFlashModes
                val isTorchSupported =
                    supportedModes != null && supportedModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                (owner as ActionLambda).invoke(
                    (isTorchSupported) as Any
                )

                return Unit
            }

            24 -> {
                var incomingDelta = (p1 as Number).toFloat()

                val lazyListState = owner as LazyHolder
                // Computes the current position in pixels as currentPage times pageSizeWithSpacing
                // plus the rounded page offset fraction. Calling toLong before multiplying keeps
                // the product from overflowing Int. Example: page 2, size 100 and fraction 0.25
                // give 225.
                val prevTargetScrollOffset = lazyListState
                    .currentPage()
                    .toLong() * lazyListState.pageSizeWithSpacing()
                val oldRelativeScroll = lazyListState.scrollPosition
                val oldTargetRelativeScroll =
                    ListUtils.roundToLong(oldRelativeScroll.pageOffsetFraction() * lazyListState.pageSizeWithSpacing()) +
                            prevTargetScrollOffset

                // Fractions from earlier calls are carried in scrollRemainder. Remainder 0.3 plus
                // delta 2.4 is 2.7, and if ListUtils.roundToLong gives 3, then -0.3 is stored.
                val remainderWithDelta = lazyListState.scrollRemainder + incomingDelta
                val truncatedDelta = ListUtils.roundToLong(remainderWithDelta)
                lazyListState.scrollRemainder = remainderWithDelta - truncatedDelta

                // Deltas under 0.0001 in magnitude skip all scrolling and are returned unchanged,
                // though the remainder above has already been updated.
                if (!(Math.abs(incomingDelta) < 0.0001f)) {
                    val unclampedTarget = truncatedDelta + oldTargetRelativeScroll
                    val newTargetScrollOffset = AuthRecordMapper.clampLong(
                        unclampedTarget,
                        lazyListState.minOffset,
                        lazyListState.maxOffset
                    )
                    // Clamping to [minOffset, maxOffset] limits the target, and consumed is the
                    // change from the old position. Example: from 225 with a step of 3 and
                    // maxOffset 226, the target is clamped to 226, consumed is 1, and 1.0 is
                    // returned instead of the delta.
                    val isClamped = unclampedTarget != newTargetScrollOffset

                    val updatedTargetScrollOffset = newTargetScrollOffset - oldTargetRelativeScroll
                    val consumed = updatedTargetScrollOffset.toFloat()
                    lazyListState.lastConsumed = consumed
                    // The forward and backward flags are written only for a non-zero change, so a
                    // zero result keeps the previous directions.
                    if (Math.abs(updatedTargetScrollOffset) != 0L) {
                        (lazyListState.scrolledForwardState as ObservableState).setValue(
                            consumed > 0f
                        )
                        (lazyListState.scrolledBackwardState as ObservableState).setValue(
                            consumed < 0f
                        )
                    }
                    val page =
                        (lazyListState.layoutInfoState as ObservableState).getValue() as Page3
                    val skipCount = updatedTargetScrollOffset.toInt()
                    val scrollOffset = -skipCount
                    val max = page.pageSize + page.pageSpacing

                    // shifts the laid-out pages in place when the delta stays inside them
                    val shifted = run {
                        // scrollOffset is the negated consumed amount, and max is one page plus
                        // spacing. The shift is refused when the new first-page offset would leave
                        // [0, max) or the offset fraction would reach ±0.5.
                        if (page.remeasureNeeded) return@run false
                        val pages = page.visiblePages as List<*>
                        if (pages.isEmpty() || page.firstVisiblePage == null) return@run false
                        val min = page.firstVisiblePageOffset - scrollOffset
                        if (min < 0 || min >= max) return@run false
                        val scale = if (max != 0) scrollOffset.toFloat() / max else 0f
                        val newOffset = page.offsetFraction - scale
                        if (page.currentPage == null || newOffset >= 0.5f || newOffset <= -0.5f) return@run false

                        val firstItem = CollectionHelpers.firstOf(pages) as Item2
                        val lastItem = CollectionHelpers.lastOf(pages) as Item2
                        val endOffset = page.viewportEndOffset
                        val startOffset = page.viewportStartOffset
                        // Both edge pages must stay clear of the viewport edges by more than
                        // scrollOffset, using page size plus spacing as each page's extent.
                        val committable = if (scrollOffset < 0) {
                            Math.min(
                                firstItem.offset + max - startOffset,
                                lastItem.offset + max - endOffset
                            ) > -scrollOffset
                        } else {
                            Math.min(
                                startOffset - firstItem.offset,
                                endOffset - lastItem.offset
                            ) > scrollOffset
                        }
                        if (!committable) return@run false

                        // The fraction and the first-page offset move together, and every visible
                        // page and every extra page before and after is shifted by the same
                        // amount.
                        page.offsetFraction -= scale
                        page.firstVisiblePageOffset -= scrollOffset

                        val size = pages.size
                        for (index in 0 until size) {
                            (pages[index] as Item2).applyScrollDelta(scrollOffset)
                        }
                        val before = page.extraPagesBefore
                        val beforeSize = before.size
                        for (index in 0 until beforeSize) {
                            (before[index] as Item2).applyScrollDelta(scrollOffset)
                        }
                        val after = page.extraPagesAfter
                        val afterSize = after.size
                        for (index in 0 until afterSize) {
                            (after[index] as Item2).applyScrollDelta(scrollOffset)
                        }

                        if (!page.scrolledForward && scrollOffset > 0) {
                            page.scrolledForward = true
                        }

                        lazyListState.applyMeasureResult(page, true)
                        Telemetry.invalidate(lazyListState.remeasureTrigger)
                        true
                    }

                    if (!shifted) {
                        // Fallback: the fraction on the scroll position's own state grows by
                        // skipCount divided by its page size, so 30 / 100 adds 0.3 and a zero page
                        // size adds nothing. A remeasure follows if a node is present.
                        val positionOwner = oldRelativeScroll.state as LazyHolder
                        val targetScrollOffset =
                            if (positionOwner.pageSizeWithSpacing() == 0) 0f
                            else skipCount.toFloat() / positionOwner.pageSizeWithSpacing()

                        val relativeScroll = oldRelativeScroll.pageOffsetFraction() + targetScrollOffset
                        (oldRelativeScroll.offsetFractionState as J_2).z(relativeScroll)

                        val childLayoutNode = (lazyListState.remeasurementState as ObservableState).getValue()
                        if (childLayoutNode != null) {
                            (childLayoutNode as LazyListAnchorProvider).remeasure()
                        }
                    }

                    // A clamped scroll reports the consumed pixels; otherwise the full delta
                    // counts as used, even though only whole pixels moved.
                    incomingDelta = if (isClamped) updatedTargetScrollOffset.toFloat() else incomingDelta
                }

                return incomingDelta
            }

            25 -> {
                val toApply = (p1 as Number).toFloat()
                val sctx = owner as LazyHolder2
                // Converts the delta to whole pages with ListUtils.roundToInt, moves that far from
                // the current page and lets coercePage bound the result. A page size of 0 gives a
                // step of 0, so the target is coercePage(currentPage).
                val pageSize = sctx.state.pageSizeWithSpacing()
                val pagerState = sctx.state
                val intDelta = ListUtils.roundToInt(
                    if (pageSize != 0) toApply / pagerState.pageSizeWithSpacing() else 0f
                )
                val combinedOffset = pagerState.coercePage(
                    pagerState.currentPage() + intDelta
                )
                (pagerState.targetPageState as K_2).z(combinedOffset)

                return Unit
            }

            26 -> {
                val entry = p1 as Map.Entry<*, *>
                val sourceValue = entry.key
                val disposable = entry.value as NodeSlot

                val customSelf = owner as SlotRegistry
                // Returns false, keeping the slot, when the first occurrence of its key in
                // slotKeys lies below activeCount; otherwise it disposes the slot and returns
                // true. A key missing from slotKeys gives -1 and is disposed.
                val oldIndex = customSelf.slotKeys.indexOf(sourceValue)

                return if (oldIndex >= 0 && oldIndex < customSelf.activeCount) {
                    false
                } else {
                    disposable.dispose()
                    true
                }
            }

            27 -> {
                val sink = p1 as Sink
                // Publishes a cursor handle at the owner's current position, with a middle anchor,
                // under Tag.handle.
                sink.put(
                    Tag.handle,
                    HandleInfo(
                        ui.Y_2.Cursor,
                        (owner as HandleOwner).position(),
                        HandleAnchor.Middle,
                        true
                    )
                )
                return Unit
            }

            28 -> {
                val value = (p1 as Vectors).values
                val node = owner as s1.s_2
                // When node.m() is false, the vector values are dropped.
                if (node.m()) {
                    s1.d0_2.g(node)
                        .updateLayerTransform(node, value)
                }
                return Unit
            }

            else -> {
                val floatDelta = (p1 as Number).toFloat()
                val currentScrollPosition = owner as ScrollOffsetState
                val newScrollPosition = currentScrollPosition.offset() + floatDelta
                val maxState = currentScrollPosition.maxOffsetState
                // Clamps the new offset to [0, maxOffset] and returns only the amount that fitted.
                // Example: offset 90, max 100 and delta 25 move to 100 and return 10; offset 5
                // with delta -8 returns -5.
                val effectiveDelta = when {
                    newScrollPosition > (maxState as J_2).y() -> (maxState as J_2).y() - currentScrollPosition.offset()
                    newScrollPosition < 0f -> -currentScrollPosition.offset()
                    else -> floatDelta
                }
                val updatedPosition = currentScrollPosition.offset() + effectiveDelta
                (currentScrollPosition.offsetState as J_2).z(updatedPosition)
                return effectiveDelta
            }
        }
    }
}
