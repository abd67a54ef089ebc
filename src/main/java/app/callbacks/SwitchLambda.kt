/*
 * Bundles many unrelated one-argument callbacks into one class. Each instance stores an integer
 * kind and two captured values, and invoke branches on the kind, casting arg, primary and
 * secondary to the types that branch expects. Kinds 0 through 28 each have their own branch, and
 * every other kind falls through to the modifier-combining branch at the end. The class keeps no
 * mutable fields of its own: every branch reads or writes state held by the captured objects or by
 * arg. Kind 14 builds a kind-13 instance to do its drawing, and kind 17, the longest branch, picks
 * and loads a typeface for a request. Pairing a kind with values of the wrong types makes the
 * first failing cast throw.
 */
package app.callbacks

import accounts.AccountAction
import accounts.AccountPayload
import accounts.AccountsState
import accounts.AccountsViewModel
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.viewbinding.R
import androidx.fragment.app.A_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.x0_2
import androidx.lifecycle.z_2
import authenticators.HostAuthenticator
import authenticators.LauncherAuthenticator
import bankaccounts.LinkedAccount
import bindings.RootBinding
import cachedraw.CacheDrawContext
import challenge.ChallengeResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import common.DragAdjustment
import contextmenu.ContextMenuBuilder
import contextmenu.ContextMenuState
import coroutineutil.Launches
import coroutineutil.StartMode
import dates.DateEntry
import dates.DateFormState
import drawcache.DrawLambda
import drawing.FillStyle
import drawing.PaintScope
import drawing.StrokeStyle
import editing.CommitTextOp
import editing.ComposingRegionOp
import editing.DeleteAllOp
import editing.DeleteAroundOp
import editing.DeleteCodePointsOp
import editing.EditOp
import editing.FinishComposingOp
import editing.SelectionOp
import editing.SetComposingOp
import fontcache.FontCache
import fonts.AsyncFontTask
import fonts.AsyncResult
import fonts.DefaultFamily
import fonts.FontEntry
import fonts.FontKey
import fonts.FontListFamily
import fonts.FontResolver
import fonts.FontResult
import fonts.FontStyles
import fonts.GenericFamily
import fonts.ImmutableResult
import fonts.LoadTaskLambda
import fonts.LoadedFamily
import fonts.PlatformTypefaces
import fonts.TypefaceRequest
import fonts.TypefaceResult
import fonts.Weight
import geometry.SizeValue
import graphics.ColorValue
import graphics.OutlineDrawing
import graphics.ShapeOutline
import handlers.ValueCallback
import hosts.AuthHost
import input.PointerChange
import java.lang.reflect.Field
import java.util.Date
import kotlin.jvm.internal.Lambda
import layoutinfo.Anchor
import layoutinfo.AnchoredMeasurement
import layoutinfo.Measurement
import lru.KeyTable
import lru.LruTable
import menuitems.MenuItem
import mouse.MouseDragHandler
import navcompose.EntryNavigator
import navcompose.EntryObserverLambda
import navcompose.NavDisposeLambda
import navgraph.BackStackItem
import navgraph.Destination
import navgraph.DestinationGraph
import navgraph.NavLambda
import navgraph.NavOptionsScope
import navgraph.NavigatorImpl
import navgraph.NavigatorOptions
import navgraph.PopUpOptions
import navgraph.Router
import nodes.UiNode
import paint.ColorSource
import paint.ScaleOwner
import paymentconfig.PaymentComponent
import payments.LauncherArgs
import picker.PickedEntry
import providers.LazyProvider
import reflection.FieldLambda
import runtime.MutableValue
import runtime.ReadableValue
import saveable.StateRegistry
import scaling.ScaleState
import screens.ScreenName
import screenviews.RecordLambda
import screenviews.ScreenEvent
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsProps
import sheet.SheetArgs
import sheet.SheetViewModel
import sheetevents.MessageEvent
import sheetevents.SheetEvent
import statestore.AsyncValue
import statestore.LoadingValue
import statestore.StateSnapshot
import statestore.StateStore
import statestore.StoreObserver
import statestore.StoreState
import statestore.SuccessValue
import stringsutil.Builders
import support.Hierarchy
import support.StateProperty
import synthesis.Synthesis
import textinput.SyncedCache
import textrange.RangeMath
import threeds.ChallengeResultLambda
import uikit.Dimens
import uikit.InvokeLambda
import uikit.StateBox
import uikit.TextBuilders
import values.ValueMath

/**
 * One-argument callback whose behaviour is selected by [kind]; [primary] and [secondary]
 * hold the values the selected callback works on.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds a kind-12 callback that scales incoming sizes by scale and stores them in size; owner
     * is accepted but never stored, so nothing in this class can reach it later.
     */
    constructor(owner: ScaleOwner, scale: ScaleState, size: MutableValue) : this(12, scale, size)

    /**
     * Builds a kind-28 callback that inflates a binding into a view; fragment may be null, in
     * which case the inflater always comes straight from the context passed to invoke.
     */
    constructor(fragment: A_2?, inflate: Function3<*, *, *, *>) : this(28, fragment, inflate)

    /**
     * Each branch returns its own result. The side-effect kinds return Unit, and kinds 7, 8, 9 and
     * 26 return a new state. Kind 22 returns an entry or null, and kinds 14, 17, 19, 23 to 25, 27
     * and 28 return the object they build or launch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The kind is fixed at construction and never changes, so one instance runs the same
        // branch on every call and its primary and secondary must match that branch's casts.
        when (kind) {
            0 -> {
                val change = arg as PointerChange
                val position = change.position
                val adjustment = secondary as DragAdjustment
                // The position is read before onDrag runs. The change is consumed only when onDrag
                // returns true, so a false return leaves it unconsumed.
                if ((primary as FieldDragObserver).onDrag(position, adjustment)) {
                    change.consume()
                }
                return Unit
            }
            1 -> {
                val change = arg as PointerChange
                val position = change.position
                val adjustment = secondary as DragAdjustment
                // Same flow as kind 0 but with a mouse drag handler as primary: the change is
                // consumed only on a true return from onDrag.
                if ((primary as MouseDragHandler).onDrag(position, adjustment)) {
                    change.consume()
                }
                return Unit
            }
            2 -> {
                val menu = arg as ContextMenuBuilder
                val manager = primary as FieldSelectionManager
                // When RangeMath reports the current selection as collapsed, Cut and Copy are
                // disabled. Only Paste and Select All can still be enabled.
                val collapsed = RangeMath.isCollapsed(manager.currentValue().selection)
                val editable = manager.editable
                // Cut needs both a non-collapsed selection and an editable field; editable is read
                // through its value each time the menu is built, not cached.
                val cutEnabled = !collapsed && editable.value as Boolean
                val menuState = secondary as ContextMenuState
                // Every item gets a label lambda for its MenuItem and an action lambda sharing
                // menuState and manager. The action index 0 to 3 follows Cut, Copy, Paste and
                // Select All in the order they are added.
                ContextMenuBuilder.addItem(menu, MenuLabelLambda(MenuItem.Cut, 23), cutEnabled, MenuActionLambda(menuState, manager, 0))
                ContextMenuBuilder.addItem(menu, MenuLabelLambda(MenuItem.Copy, 23), !collapsed, MenuActionLambda(menuState, manager, 1))
                val clipboard = manager.clipboard
                // Paste requires an editable field and a clipboard that is present and reports
                // text; a null clipboard disables it without calling hasText.
                val pasteEnabled = editable.value as Boolean && clipboard != null && clipboard.hasText()
                ContextMenuBuilder.addItem(menu, MenuLabelLambda(MenuItem.Paste, 23), pasteEnabled, MenuActionLambda(menuState, manager, 2))
                // Select All is disabled once the selection length already equals the text length.
                // For example, a selection of 0 to 5 in a five-character text disables it, while 1
                // to 5, length 4, enables it.
                val selectAllEnabled =
                    RangeMath.length(manager.currentValue().selection) != manager.currentValue().annotated.text.length
                ContextMenuBuilder.addItem(menu, MenuLabelLambda(MenuItem.SelectAll, 23), selectAllEnabled, MenuActionLambda(menuState, manager, 3))
                return Unit
            }
            3 -> {
                val semantics = arg as SemanticsConfig
                // Sets the description from the captured string and stores under mainAction a
                // LabeledAction with a null label around InvokeLambda(0, secondary); arg is the
                // semantics configuration being filled.
                SemanticsProps.setDescription(semantics, primary as String)
                val onAction = secondary as Function0<*>
                val action = InvokeLambda(0, onAction)
                semantics.set(SemanticsKeys.mainAction, LabeledAction(null, action))
                return Unit
            }
            4 -> {
                val scope = arg as PaintScope
                // Both dimensions are converted to pixels through the scope at draw time, so the
                // pixel sizes follow whatever density the scope reports on that draw.
                val strokeWidth = scope.toPx(Dimens.ringStrokeWidth)
                val colorState = primary as ReadableValue
                val color = (colorState.value as ColorValue).packed
                val radius = scope.toPx(Dimens.ringRadius)
                // A stroke is centred on the circle's path, so shrinking the radius by half the
                // stroke keeps the outer edge at ringRadius. With ringRadius 12px and a stroke of
                // 2px, the circle radius is 11 and the stroke covers 10 to 12.
                val halfStroke = strokeWidth / 2
                PaintScope.drawCircleWithDefaults(scope, color, radius - halfStroke, 0L, StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 108)
                val widthState = secondary as ReadableValue
                // The inner disc is drawn only for a strictly positive width; zero or negative
                // skips it. Its radius also subtracts half the stroke, and the colour is read
                // again from colorState.
                if ((widthState.value as DpValue).value.compareTo(0f) > 0) {
                    PaintScope.drawCircleWithDefaults(
                        scope,
                        (colorState.value as ColorValue).packed,
                        scope.toPx((widthState.value as DpValue).value) - halfStroke,
                        0L,
                        FillStyle.instance,
                        108
                    )
                }
                return Unit
            }
            5 -> {
                val measurement = arg as Measurement
                val anchor = secondary as Anchor
                // Pairs the new measurement with the captured anchor and replaces the state value,
                // so readers of that state see the latest measurement together with its anchor.
                val anchored = AnchoredMeasurement(anchor, measurement)
                (primary as StateBox).state.value = anchored
                return Unit
            }
            // Ignores arg and passes the captured StoreObserver to c on the captured z_2 instance;
            // nothing is returned but Unit.
            6 -> {
                (primary as z_2).c(secondary as StoreObserver)
                return Unit
            }
            7 -> {
                val state = arg as StoreState
                // The retained value is whatever the property currently holds for this state; when
                // the property, its AsyncValue or the value is null, the LoadingValue carries
                // null.
                val retainedProperty = secondary as StateProperty?
                val retainedAsync = retainedProperty?.get(state) as AsyncValue?
                val retained = retainedAsync?.value()
                val loading = LoadingValue(retained)
                // primary is a two-argument function applied to the state and the new async value;
                // its result must be a StoreState or the cast throws.
                return (primary as Function2<Any?, Any?, Any?>).invoke(state, loading) as StoreState
            }
            8 -> {
                val state = arg as StoreState
                // Same shape as kind 7, but the captured secondary is wrapped as the successful
                // result instead of keeping a previous value.
                val success = SuccessValue(secondary)
                return (primary as Function2<Any?, Any?, Any?>).invoke(state, success) as StoreState
            }
            9 -> {
                val state = arg as StoreState
                val reducer = primary as Function1<Any?, Any?>
                // The reducer runs twice; differing results mean it is not pure.
                val firstState = reducer.invoke(state) as StoreState
                val secondState = reducer.invoke(state) as StoreState
                val store = secondary as StateStore
                // States are compared with equals, so a state type, or a property, whose equals
                // falls back to identity makes two freshly built results differ and every such
                // reducer fail this check.
                if (firstState != secondState) {
                    // To name the culprit, the first state's declared fields, each passed through
                    // FieldLambda(28), are scanned for the first whose values differ between the
                    // two results.
                    val changedField = firstState::class.java.declaredFields.asSequence()
                        .map(FieldLambda(28))
                        .firstOrNull { candidate ->
                            val field = candidate as Field
                            var differs = false
                            try {
                                differs = field.get(firstState) != field.get(secondState)
                            } catch (e: Throwable) {
                                // Fields that cannot be read count as unchanged.
                            }
                            differs
                        } as Field?
                    if (changedField != null) {
                        throw IllegalArgumentException(
                            "Impure reducer set on ${store.javaClass.simpleName}! ${changedField.name} changed from " +
                                "${changedField.get(firstState)} to ${changedField.get(secondState)}. " +
                                "Ensure that your state properties properly implement hashCode."
                        )
                    }
                    throw IllegalArgumentException(
                        "Impure reducer set on ${store.javaClass.simpleName}! Differing states were provided by the same reducer." +
                            "Ensure that your state properties properly implement hashCode. First state: " +
                            "$firstState -> Second state: $secondState"
                    )
                }
                // With a mutation guard present, the snapshot holds the state stored by the
                // previous call and the hash it carries; a different hashCode now means that state
                // object was changed in place.
                val mutationGuard = store.mutationGuard
                if (mutationGuard != null) {
                    val snapshot = mutationGuard.value as StateSnapshot
                    val previous = snapshot.state
                    val hashCode = previous.hashCode()
                    if (snapshot.hash != hashCode) {
                        throw IllegalArgumentException(
                            previous.javaClass.simpleName + " was mutated. State classes should be immutable."
                        )
                    }
                    // Replaces the snapshot with the result just produced so the next call checks
                    // it in turn; the first of the two results is the one kept and returned.
                    mutationGuard.value = StateSnapshot(firstState)
                }
                return firstState
            }
            10 -> {
                // Hands the picked entry to the first callback and only then passes false to the
                // second one, in that fixed order.
                val entry = arg as PickedEntry
                (primary as ValueCallback).invoke(entry)
                (secondary as ValueCallback).invoke(false)
                return Unit
            }
            11 -> {
                val event = arg as ScreenEvent
                val name = primary as ScreenName
                val extras = secondary as Map<*, *>
                val viewModel = event.viewModel
                // Starts RecordLambda with the event's view model, the screen name and the extras
                // in the scope that r0_2.i returns for that view model; the launch result is
                // discarded.
                Launches.launchWith(r0_2.i(viewModel), null, null, RecordLambda(viewModel, name, extras, null), 3)
                return Unit
            }
            12 -> {
                val packed = (arg as SizeValue).packed
                // The scale state is read as a Number, so any numeric type works. Both axes are
                // multiplied by it: a 100 by 40 size at scale 1.5 becomes 150 by 60.
                val scale = ((primary as ScaleState).value as Number).toFloat()
                val width = SizeValue.width(packed) * scale
                val height = SizeValue.height(packed) * scale
                val sizeState = secondary as MutableValue
                // Writes only when width or height changed, so an unchanged scaled size leaves the
                // state untouched and no new SizeValue is stored.
                if (SizeValue.width((sizeState.value as SizeValue).packed) != width ||
                    SizeValue.height((sizeState.value as SizeValue).packed) != height
                ) {
                    sizeState.value = SizeValue(ValueMath.packFloats(width, height))
                }
                return Unit
            }
            13 -> {
                val scope = arg as PaintScope
                // The colour is asked for on every draw, while the outline is the one captured
                // when this instance was created by kind 14.
                val color = (secondary as ColorSource).color()
                OutlineDrawing.draw(scope, primary as ShapeOutline, color)
                return Unit
            }
            14 -> {
                val context = arg as CacheDrawContext
                val size = context.cacheParams.size()
                val layoutDirection = context.cacheParams.layoutDirection
                // The outline is built here, when the cache is filled, from the cache's size and
                // layout direction through the shape's a method, so it is not rebuilt on every
                // draw.
                val outline = (primary as Shape).a(size, layoutDirection, context)
                val colorSource = secondary as ColorSource
                // A kind-13 instance carries the outline and colour source into the draw step. It
                // is wrapped in DrawLambda and registered through onDraw, whose return value
                // becomes this branch's result.
                val drawer = SwitchLambda(13, outline, colorSource)
                return context.onDraw(DrawLambda(drawer, 15))
            }
            15 -> {
                // Forwards the captured event unchanged to the view model together with the sheet
                // args received as arg.
                val args = arg as SheetArgs
                (primary as SheetViewModel).dispatch(args, secondary as SheetEvent)
                return Unit
            }
            16 -> {
                val args = arg as SheetArgs
                // Wraps the captured string in a MessageEvent, with its other two arguments left
                // null, before dispatching it with the sheet args.
                val message = MessageEvent(secondary as String, null, null, 6)
                (primary as SheetViewModel).dispatch(args, message)
                return Unit
            }
            17 -> {
                // Resolves a typeface for the captured request. arg is handed to AsyncFontTask as
                // its completion callback whenever some fonts have to be loaded in the background.
                val onAsyncCompletion = arg as Function1<*, *>
                val resolver = primary as FontResolver
                val asyncLoader = resolver.asyncLoader
                val request = secondary as TypefaceRequest
                val platformLoader = resolver.platformLoader
                val fallbackFactory = resolver.fallbackFactory
                val family = request.family
                var result: Any? = null
                // Only a family built from a font list goes through matching and loading; every
                // other family skips straight to the adapter branch further down.
                if (family is FontListFamily) {
                    var fonts: List<*> = family.fonts
                    val weight = request.weight
                    val style = request.style
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        val entry = font as FontEntry
                        // The first pass keeps fonts whose weight and style both equal the request
                        // exactly; any hit skips the whole closest-weight search.
                        if (entry.weight == weight && FontStyles.same(entry.style, style)) {
                            matched.add(font)
                        }
                    }
                    // With no exact hit, the search narrows to fonts of the requested style when
                    // at least one exists; otherwise it weighs all fonts regardless of style.
                    if (matched.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (FontStyles.same((font as FontEntry).style, style)) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        val target = weight.value
                        // Below the lower bound the closest lighter weight wins. For example, a
                        // 350 request lying below the bound, with fonts at 300 and 500, records
                        // lighter 300 and heavier 500 and keeps the 300 fonts.
                        if (weight.compareTo(Weight.lowerBound) < 0) {
                            // Light request: prefer the closest lighter weight, else the closest heavier one.
                            var lighter: Weight? = null
                            var heavier: Weight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as FontEntry).weight
                                val value = candidate.value
                                if (value.compareTo(target) < 0) {
                                    if (lighter == null || value.compareTo(lighter.value) > 0) {
                                        lighter = candidate
                                    }
                                } else {
                                    // Inside this else the value is at least the target, so the
                                    // test holds only for an exact weight. Both candidates are
                                    // then set to it and the scan stops at once.
                                    if (value.compareTo(target) <= 0) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value.compareTo(heavier.value) < 0) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // Falls back to the closest heavier weight when no font is lighter
                            // than the request; with no fonts at all both stay null and nothing
                            // matches.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as FontEntry).weight == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val upper = Weight.upperBound
                            // Above the upper bound the preference flips: the closest weight at or
                            // above the target wins, and the closest lighter one is used only when
                            // none exists.
                            if (weight.compareTo(upper) > 0) {
                                // Heavy request: prefer the closest heavier weight, else the closest lighter one.
                                var lighter: Weight? = null
                                var heavier: Weight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as FontEntry).weight
                                    val value = candidate.value
                                    if (value.compareTo(target) < 0) {
                                        if (lighter == null || value.compareTo(lighter.value) > 0) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value.compareTo(target) <= 0) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value.compareTo(heavier.value) < 0) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as FontEntry).weight == lighter) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Middle request: first look among weights up to the upper bound.
                                var lighter: Weight? = null
                                // Between the bounds, only weights not above the upper bound are
                                // scanned, and among them the closest weight at or above the
                                // target wins before the closest lighter one.
                                var heavier: Weight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as FontEntry).weight
                                    if (candidate.value.compareTo(upper.value) <= 0) {
                                        val value = candidate.value
                                        if (value.compareTo(target) < 0) {
                                            if (lighter == null || value.compareTo(lighter.value) > 0) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (value.compareTo(target) <= 0) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || value.compareTo(heavier.value) < 0) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as FontEntry).weight == lighter) {
                                        matched.add(font)
                                    }
                                }
                                // A second scan runs only when nothing was matched at or below the
                                // upper bound. It looks at weights from the bound upwards, all of
                                // which are at least the target, so the lightest of them is
                                // chosen.
                                if (matched.isEmpty()) {
                                    // Nothing up to the upper bound: look among weights from it upwards.
                                    val lowest = Weight.upperBound
                                    var lighterAbove: Weight? = null
                                    var heavierAbove: Weight? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as FontEntry).weight
                                        if (lowest == null || candidate.value.compareTo(lowest.value) >= 0) {
                                            val value = candidate.value
                                            if (value.compareTo(target) < 0) {
                                                if (lighterAbove == null || value.compareTo(lighterAbove.value) > 0) {
                                                    lighterAbove = candidate
                                                }
                                            } else {
                                                if (value.compareTo(target) <= 0) {
                                                    lighterAbove = candidate
                                                    heavierAbove = lighterAbove
                                                    break
                                                }
                                                if (heavierAbove == null || value.compareTo(heavierAbove.value) < 0) {
                                                    heavierAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavierAbove != null) {
                                        lighterAbove = heavierAbove
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as FontEntry).weight == lighterAbove) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Walks the matched fonts in order and stops at the first one that yields a
                    // typeface; fonts after that one are never looked at.
                    val cache = asyncLoader.cache
                    val count = matched.size
                    var pending: MutableList<Any?>? = null
                    var index = 0
                    while (true) {
                        val outcome: Pair<List<*>?, Any?>
                        if (index < count) {
                            val font = matched[index] as FontEntry
                            val strategy = font.loadingStrategy
                            // The loading strategy decides how a miss is handled: 0 blocks and
                            // fails hard, 1 skips a font that cannot load, 2 defers uncached
                            // fonts, and any other value throws.
                            if (!ValueMath.sameInt(strategy, 0)) {
                                if (ValueMath.sameInt(strategy, 1)) {
                                    // Optional font: a failed load counts as a miss.
                                    val cached = synchronized(cache.lock) {
                                        val key = FontKey(font)
                                        (cache.resultCache as LruTable).get(key) as FontResult?
                                            ?: (cache.permanentCache as KeyTable).get(key) as FontResult?
                                    }
                                    val typeface: Any?
                                    if (cached != null) {
                                        typeface = cached.typeface
                                    } else {
                                        // A throwing load becomes null through runCatching, and
                                        // that null is still written to the cache before the font
                                        // is skipped.
                                        typeface = runCatching { platformLoader.load(font) }.getOrNull()
                                        FontCache.put(cache, font, platformLoader, typeface)
                                    }
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    val styled = Synthesis.apply(request.synthesis, typeface, font, request.weight, request.style)
                                    // The pair carries any fonts deferred before this one as
                                    // pending, so a usable typeface found late still triggers
                                    // their background load.
                                    outcome = Pair(pending, styled)
                                } else {
                                    if (!ValueMath.sameInt(strategy, 2)) {
                                        throw IllegalStateException("Unknown font type $font")
                                    }
                                    // Async font: use it only if already cached, otherwise load it later.
                                    val key = FontKey(font)
                                    val cached = synchronized(cache.lock) {
                                        (cache.resultCache as LruTable).get(key) as FontResult?
                                            ?: (cache.permanentCache as KeyTable).get(key) as FontResult?
                                    }
                                    // An uncached async font is queued in pending and the scan
                                    // moves on, so a later font can supply the immediate typeface
                                    // while the queued ones are loaded by the task.
                                    if (cached == null) {
                                        if (pending == null) {
                                            pending = mutableListOf<Any?>(font)
                                        } else {
                                            pending.add(font)
                                        }
                                        index++
                                        continue
                                    }
                                    val typeface = cached.typeface
                                    // A cached null typeface is skipped and not queued again, so
                                    // an async font whose cache entry is null never reaches the
                                    // background task.
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    val styled = Synthesis.apply(request.synthesis, typeface, font, request.weight, request.style)
                                    outcome = Pair(pending, styled)
                                }
                            } else {
                                // Blocking font: a failed load is fatal.
                                val cached = synchronized(cache.lock) {
                                    val key = FontKey(font)
                                    (cache.resultCache as LruTable).get(key) as FontResult?
                                        ?: (cache.permanentCache as KeyTable).get(key) as FontResult?
                                }
                                val typeface: Any?
                                if (cached != null) {
                                    typeface = cached.typeface
                                } else {
                                    // A throwing platform load is rethrown with the font named and
                                    // the cause attached; unlike strategy 1, nothing is cached in
                                    // that case.
                                    typeface = try {
                                        platformLoader.load(font)
                                    } catch (e: Exception) {
                                        throw IllegalStateException("Unable to load font $font", e)
                                    }
                                    FontCache.put(cache, font, platformLoader, typeface)
                                }
                                // A load that returned null, or a null found in the cache, is also
                                // fatal for a blocking font.
                                if (typeface == null) {
                                    throw IllegalStateException("Unable to load font $font")
                                }
                                val styled = Synthesis.apply(request.synthesis, typeface, font, request.weight, request.style)
                                outcome = Pair(pending, styled)
                            }
                        } else {
                            // When every matched font was skipped or deferred, or none matched,
                            // the resolver's fallback factory supplies the typeface for the
                            // request.
                            outcome = Pair(pending, fallbackFactory.invoke(request))
                        }
                        val pendingFonts = outcome.first
                        val initial = outcome.second
                        // With nothing deferred, the result is final. Otherwise an AsyncFontTask
                        // gets the deferred fonts, the typeface just found as its initial value,
                        // the request, the cache and arg.
                        if (pendingFonts == null) {
                            result = ImmutableResult(true, initial)
                            break
                        }
                        val task = AsyncFontTask(pendingFonts, initial, request, asyncLoader.cache, onAsyncCompletion, platformLoader)
                        // The task's LoadTaskLambda is launched in the loader's scope with
                        // StartMode.UNDISPATCHED, and the AsyncResult returned wraps that same
                        // task.
                        Launches.launchWith(asyncLoader.scope, null, StartMode.UNDISPATCHED, LoadTaskLambda(task, null), 1)
                        result = AsyncResult(task)
                        break
                    }
                }
                // Reached only for families that are not font lists, because the list branch sets
                // result on every path before breaking.
                if (result == null) {
                    val adapter = (primary as FontResolver).typefaceAdapter
                    val typefaceRequest = secondary as TypefaceRequest
                    val requestFamily = typefaceRequest.family
                    // A null family counts as the default family. Generic families go through
                    // createNamed, a loaded family returns its own typeface, and any other family
                    // type throws.
                    val isDefault = if (requestFamily == null) true else requestFamily is DefaultFamily
                    val platformTypefaces = adapter.platformTypefaces as PlatformTypefaces
                    val style = typefaceRequest.style
                    val weight = typefaceRequest.weight
                    val resolved = if (isDefault) {
                        ImmutableResult(true, platformTypefaces.createDefault(weight, style))
                    } else if (requestFamily is GenericFamily) {
                        ImmutableResult(true, platformTypefaces.createNamed(requestFamily, weight, style))
                    } else if (requestFamily is LoadedFamily) {
                        ImmutableResult(true, requestFamily.loaded.typeface as Typeface?)
                    } else {
                        null
                    }
                    if (resolved == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = resolved
                }
                return result
            }
            18 -> {
                val typefaceResult = arg as TypefaceResult
                val holder = primary as SyncedCache
                val request = secondary as TypefaceRequest
                // Under the cache's lock, a cacheable result is stored against its request and a
                // non-cacheable one removes any entry for that request, so the table never keeps
                // an older result once a non-cacheable one arrives.
                synchronized(holder.lock) {
                    if (typefaceResult.isCacheable()) {
                        (holder.table as LruTable).put(request, typefaceResult)
                    } else {
                        (holder.table as LruTable).remove(request)
                    }
                }
                return Unit
            }
            19 -> {
                val command = arg as EditOp
                // The command that is the very same instance as primary is marked with " > ", and
                // all others are padded with three spaces so the lines stay aligned; identity, not
                // equals, decides the marker.
                val builder = TextBuilders.start(if (primary as EditOp === command) " > " else "   ")
                val string: String
                // Commit and composing commands show only the text length and cursor position,
                // never the text itself; the other known types use their own toString or a fixed
                // name.
                if (command is CommitTextOp) {
                    val details = StringBuilder("CommitTextCommand(text.length=")
                        .append(command.annotated.text.length)
                        .append(", newCursorPosition=")
                    string = Builders.appendAndClose(details, command.cursorPosition, ')')
                } else if (command is SetComposingOp) {
                    val details = StringBuilder("SetComposingTextCommand(text.length=")
                        .append(command.annotated.text.length)
                        .append(", newCursorPosition=")
                    string = Builders.appendAndClose(details, command.cursorPosition, ')')
                } else if (command is ComposingRegionOp || command is DeleteAroundOp ||
                    command is DeleteCodePointsOp || command is SelectionOp
                ) {
                    string = command.toString()
                } else if (command is FinishComposingOp) {
                    string = "FinishComposingTextCommand()"
                } else if (command is DeleteAllOp) {
                    string = "DeleteAllCommand()"
                } else {
                    // Any other command is reported by its class's simple name, or by a
                    // placeholder when the class is anonymous and has none.
                    val simpleName = command::class.simpleName
                    string = "Unknown EditCommand: ".plus(simpleName ?: "{anonymous EditCommand}")
                }
                return builder.append(string).toString()
            }
            20 -> {
                val state = arg as AccountsState
                // The payload may still be absent; in that case nothing navigates and an error is
                // logged instead.
                val payload = state.payload.value() as AccountPayload?
                val viewModel = primary as AccountsViewModel
                var handled: Unit? = null
                if (payload != null) {
                    val account = secondary as LinkedAccount
                    // Mode ordinal 0 always sends action 0. Ordinal 1 sends 1 when the account id
                    // is already selected and 2 when it is not. Any other ordinal does nothing but
                    // still counts as handled, so no error is logged.
                    when (payload.mode.ordinal) {
                        0 -> viewModel.navigate(AccountAction(account, 0))
                        1 -> {
                            if (state.selectedIds.contains(account.id)) {
                                viewModel.navigate(AccountAction(account, 1))
                            } else {
                                viewModel.navigate(AccountAction(account, 2))
                            }
                        }
                        else -> {}
                    }
                    handled = Unit
                }
                if (handled == null) {
                    viewModel.logger.error("account clicked without available payload.", null)
                }
                return Unit
            }
            21 -> {
                val options = arg as NavOptionsScope
                val animations = options.animations
                // Both animations are cleared before any pop-up settings, whatever type the
                // destination has.
                animations.enterAnim = 0
                animations.exitAnim = 0
                val destination = primary as Destination
                if (destination is DestinationGraph) {
                    // Pop to the graph's start destination unless the current destination already lives in this graph.
                    val iterator = Hierarchy.of(destination).iterator()
                    // Walks Hierarchy.of(destination) until a node equals the current
                    // destination's parent; running out of nodes sets the pop-up. With no current
                    // destination the parent is null, so no node matches and the pop-up is always
                    // set.
                    do {
                        val hasNext = iterator.hasNext()
                        val router = secondary as Router
                        if (!hasNext) {
                            val graph = router.graph()
                            // The start destination is found by following NavLambda.nextStartChild
                            // from the graph's start node and taking the last element of that
                            // chain.
                            val startId = (generateSequence(graph.findNode(graph.startId, true), NavLambda.nextStartChild).last() as Destination).id
                            val popUpConfig = NavLambda.popUpConfig
                            options.popUpToId = startId
                            // inclusive is first reset to false, then inclusive and saveState are
                            // both taken from a PopUpOptions after popUpConfig has configured it.
                            options.inclusive = false
                            val popUpOptions = PopUpOptions()
                            popUpConfig.invoke(popUpOptions)
                            options.inclusive = popUpOptions.inclusive
                            options.saveState = popUpOptions.saveState
                            break
                        }
                        val node = iterator.next() as Destination
                        val current = router.currentDestination()
                    } while (node != current?.parent)
                }
                return Unit
            }
            22 -> {
                val entry = arg as BackStackItem
                val destination = entry.destination
                var result: BackStackItem? = null
                // An entry without a destination maps to null. Otherwise a null target from the
                // navigator also yields null, the same destination reuses the entry as it is, and
                // a different target gets a new entry.
                if (destination != null) {
                    val navOptions = secondary as NavigatorOptions
                    val navigator = primary as NavigatorImpl
                    val arguments = entry.arguments
                    val target = navigator.navigate(destination, arguments, navOptions)
                    if (target != null) {
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.state()
                            // The new entry uses the target's merged arguments and the router's
                            // context, host lifecycle state and view model.
                            val bundle = target.mergeArgs(arguments)
                            val router = state.router
                            result = EntryFactory.create(router.context, target, bundle, router.hostLifecycleState(), router.viewModel)
                        }
                    }
                }
                return result
            }
            23 -> {
                val challengeResult = arg as ChallengeResult
                val activity = primary as Stripe3ds2TransactionActivity
                // Launches ChallengeResultLambda with the activity, the challenge result and the
                // captured handle in the scope that r0_2.g returns for the activity, and returns
                // what launchWith returns.
                val scope = r0_2.g(activity)
                val handle = secondary as x0_2
                return Launches.launchWith(scope, null, null, ChallengeResultLambda(activity, challengeResult, handle, null), 3)
            }
            24 -> {
                // Ignores arg and returns a new NavDisposeLambda bound to the captured navigator
                // and entry on every call.
                val navigator = primary as EntryNavigator
                val entry = secondary as BackStackItem
                return NavDisposeLambda(0, navigator, entry)
            }
            25 -> {
                val entry = primary as BackStackItem
                val registry = secondary as StateRegistry
                // Registers a new observer on the entry's lifecycle registry each time this runs,
                // and returns a NavDisposeLambda given the entry and that same observer instance.
                val observer = EntryObserverLambda(0, registry, entry)
                entry.lifecycleRegistry.addObserver(observer)
                return NavDisposeLambda(entry, observer)
            }
            26 -> {
                val state = arg as DateFormState
                // Returns state.copy with selectedDate set to a DateEntry of the label and the
                // date's time, which java.util.Date reports in milliseconds since the epoch.
                val time = (secondary as Date).time
                val label = primary as String
                return state.copy(selectedDate = DateEntry(label, time))
            }
            27 -> {
                val host = arg as AuthHost
                // The provider is queried on every call, and a launcher from the component takes
                // precedence; only when it is null is a HostAuthenticator built from the host and
                // the captured launcher args.
                val launcher = ((primary as LazyProvider).get() as PaymentComponent).launcher
                return if (launcher != null) {
                    LauncherAuthenticator(launcher)
                } else {
                    HostAuthenticator(host, secondary as LauncherArgs)
                }
            }
            28 -> {
                val context = arg as Context
                val fragment = primary as A_2?
                val inflater: LayoutInflater
                // A fragment's inflater is taken from C0 when set. Otherwise H(null) is called and
                // its result stored in C0 for later calls, and a null result still falls back to
                // the context's inflater.
                if (fragment != null) {
                    var fragmentInflater = fragment.C0
                    if (fragmentInflater == null) {
                        fragmentInflater = fragment.H(null)
                        fragment.C0 = fragmentInflater
                    }
                    inflater = fragmentInflater ?: LayoutInflater.from(context)
                } else {
                    inflater = LayoutInflater.from(context)
                }
                val layout = FrameLayout(context)
                // A fresh FrameLayout is passed as the second argument and false as the third. The
                // call's result must be a RootBinding or the cast throws.
                val binding = (secondary as Function3<Any?, Any?, Any?, Any?>).invoke(inflater, layout, false) as RootBinding
                val root: View = binding.root
                // The binding is stored on its root view under R.id.binding_reference before the
                // root is returned, so it can be read back from the view.
                root.setTag(R.id.binding_reference, binding)
                return root
            }
            else -> {
                // Every kind not handled above lands here. arg's modifier comes first and the
                // captured secondary modifier is chained after it before the node is updated.
                val modifier = (arg as Modifier).then(secondary as Modifier)
                (primary as UiNode).updateModifier(modifier)
                return Unit
            }
        }
    }
}
