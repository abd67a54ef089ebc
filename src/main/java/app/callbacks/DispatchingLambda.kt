/*
 * Routes one two-argument call to one of many unrelated bodies, chosen by the integer selector and
 * working on the captured target. Half of the branches take a Composer and an Int flag value, and
 * most of those draw content only when a flag check passes and call M() otherwise. That content
 * includes sheets, buttons, text, and card and bank rows. The other branches compute alignment
 * offsets, test rectangles, launch flings, update paging hints, map async results, record pointer
 * offsets, observe drawing or paste clipboard text into a text field. Target and arguments are
 * cast without checks, so each selector must be paired with the target type its branch casts to,
 * or the call fails with ClassCastException. Selectors outside the listed values all fall through
 * to the paste branch.
 */
package app.callbacks

import app.callbacks2.AlertViewModel
import app.callbacks2.DefaultWalletStyle
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.os.Build
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import async.AsyncAsync
import app.state.AsyncFailure
import app.state.AsyncUninitialized
import backstack.ScreenState
import clipboard.ClipboardHelper
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.link.LinkActivity
import com.stripe.android.link.R
import composition.ComposeNodeSetter
import composition.CoroutineScopeState
import composition.MutableState
import composition.SheetAnimationKt
import control.UnexpectedBranchException
import coroutines.Coroutines
import dialog.SheetCallback
import dialog.SheetContent
import app.ui.compose.ModalSheetHostKt
import errors.WrappedCancellation
import app.dispatch2.ExecuteState
import forms.FormFieldModel
import geometry.Offset
import gestures.FlingAnimation
import gestures.ScrollCoroutineHolder
import gestures.ScrollScope
import graphics.ColorAlpha
import graphics.ColorFilterApi29
import graphics.ColorFilterFactory
import graphics.ColorPainterFilter
import graphics.DrawScope
import app.bridge.DragContext
import image.ImageComposable
import imageres.ImageResourcesKt
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdas.ComposableLambdas
import layers.ScopeHolder
import layout.ArrangementSpacing
import layout.ColumnKt
import layout.ColumnScope
import layout.RowKt
import lazylayout.LazyKeyMap
import linkflow.LinkSheetHost
import linktheme.LinkThemeKt
import measure.LayoutNodeKt
import app.ui.lambda.MultiActionLambda
import navigation.ScreenModel
import node.ComposeLayoutNode2
import app.functions.ComposeLayoutNodeFactory
import node.LayoutOwnerLookup
import app.functions.SnapshotStages
import app.di.registry.HashUtil
import paging.state.HintUpdater
import paging.state.LoadStateHint
import paging.state.LoadType
import paging.state.PagingHints
import app.parcel.AccountRemoveTarget
import app.parcel.CardRemoveTarget
import app.parcel.LinkAccount
import paymentsheet.PaymentSheetKt
import paymentsheet.PaymentSheetState
import platform.ClipDataHolder
import platform.ClipDataOptions
import platform.CompositionLocals
import platform.CompositionLocalsOwner
import platform.ContentRenderer
import pointer.PointerChange
import references.BoundFunctionRef
import scrolling.ScrollDelta
import scrolling.Velocity
import ui.SelectionHandle
import selection.StringResolver
import stripe.auth.OffsetCallback
import stringres.StringResourcesKt
import dordevik.ui2.TextStyles
import textfield.TextFieldController
import textfield.TextInsertion
import transitions.TransitionData
import transitions.TransitionState
import ui.StringProvider
import uicore.Alignment
import uicore.AlignmentLambda
import uicore.ComposeHelpers2
import uicore.ComposedModifierElement
import uicore.ComposedModifiers
import uicore.ModifierCompanion
import uicore.ModifierElement
import unit.Density
import unit.IntOffset
import unit.IntSize
import unit.LayoutDirection
import widgets.ActionButtonKt
import app.ui.compose.ComposeHelpers
import widgets.ContentColor
import app.ui.compose.ContentColorLocal
import app.ui.compose.MaterialThemeKt
import app.ui.compose.ModalSheetStateKt
import app.ui.compose.SheetDelegate
import app.ui.compose.TextButtonKt
import app.ui.compose.TextScaleLocal
import app.ui.compose.Typography
import app.ui.compose.TypographyLocal

/**
 * Shared two-argument lambda: [selector] picks which body runs, [target] is the value it captured.
 */
class DispatchingLambda(val target: Any?, val selector: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The two singletons are read once because the row branches and the modifier fold step use
     * them. The result type depends on the branch. Drawing and side-effect branches return Unit.
     * The rectangle test, transition test, fling and paste branches return a Boolean. The
     * alignment, velocity, async and string branches return a new value, and the fold step returns
     * a Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val columnScope = ColumnScope.INSTANCE
        val modifierCompanion = ModifierCompanion.INSTANCE
        val captured = target
        return when (selector) {
            21 -> {
                val delta = p1 as ScrollDelta
                (p2 as Number).toInt()
                // Feeds the delta to the captured function and copies the packed bits of its
                // Velocity into a new Velocity, so the result equals what the function returned.
                val packedVelocity = ((captured as (ScrollDelta) -> Velocity)(delta)).packedValue
                Velocity(packedVelocity)
            }
            20 -> {
                val p = p1 as Composer
                // Draws unless p2 masked with 11 equals 2 and y() is also true; in that case only
                // M() runs. For p2 = 0 the mask gives 0, so drawing always happens. For p2 = 2 or
                // p2 = 6 it gives 2, and y() decides. The other composer branches repeat this
                // test, except the string branch, which has none, and the content-renderer branch,
                // which masks with 3.
                if ((p2 as Number).toInt() and 11 != 2 || !(p as androidx.compose.runtime.c_2).y()) {
                    val composerImpl = p as androidx.compose.runtime.c_2
                    // This branch has four T calls matched by four p(false) calls. The first
                    // remembered value sits inside one pair, the scope inside two nested pairs,
                    // and the effect check inside one. Keep each pair around the same steps when
                    // moving code.
                    composerImpl.T(-492369756)
                    var remembered = composerImpl.H()
                    val empty = Composer.Empty
                    // When H() returns Composer.Empty, the value from M_2.g(null) is handed to d0
                    // and used. Any other result of H() is kept as it is and cast to MutableState
                    // below.
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.M_2.g(null)
                        composerImpl.d0(remembered)
                    }
                    composerImpl.p(false)
                    val sheetContentState = remembered as MutableState
                    val state = ModalSheetStateKt.rememberSheetState(SheetDelegate.Hidden, null, false, composerImpl, 6, 14)
                    composerImpl.T(773894976)
                    composerImpl.T(-492369756)
                    // Same stored-or-create pattern as above. Here the new scope from
                    // rememberScope is wrapped in CoroutineScopeState before it goes to d0, and
                    // the scope is unwrapped again when it is reused.
                    var rememberedScope = composerImpl.H()
                    if (rememberedScope === empty) {
                        val newScope = SheetAnimationKt.rememberScope(composerImpl)
                        val scopeState = CoroutineScopeState(newScope)
                        composerImpl.d0(scopeState)
                        rememberedScope = scopeState
                    }
                    composerImpl.p(false)
                    val scope = (rememberedScope as CoroutineScopeState).scope
                    composerImpl.p(false)
                    composerImpl.T(-1455010110)
                    // launchedEffect is called only while the content state holds a non-null
                    // three-argument function. It receives that function and an OffsetCallback
                    // built with selector 22 from the scope and the sheet state.
                    if ((sheetContentState.getValue() as Function3<*, *, *, *>?) != null) {
                        SheetAnimationKt.launchedEffect(sheetContentState.getValue() as Function3<*, *, *, *>, OffsetCallback(22, scope, state), composerImpl)
                    }
                    composerImpl.p(false)
                    val activity = captured as LinkActivity
                    // LinkSheetHost gathers the sheet state, content state, activity and scope,
                    // and becomes the body of the composable lambda passed to linkTheme with
                    // false.
                    val sheetHost = LinkSheetHost(state, sheetContentState, activity, scope)
                    LinkThemeKt.linkTheme(false, ComposableLambdas.composableLambda(composerImpl, -1409534387, sheetHost), composerImpl, 48)
                    Unit
                } else {
                    (p as androidx.compose.runtime.c_2).M()
                    Unit
                }
            }
            19 -> {
                val size = (p1 as IntSize).packedValue
                val layoutDirection = p2 as LayoutDirection
                // Passes 0L as the first packed size and the incoming size as the second to the
                // captured alignment, then wraps the packed result unchanged as an IntOffset.
                IntOffset((captured as AlignmentLambda).align(0L, size, layoutDirection))
            }
            18 -> {
                val size = (p1 as IntSize).packedValue
                val layoutDirection = p2 as LayoutDirection
                // Only the low 32 bits of the packed size reach align, with 0 as its first
                // argument. HashUtil.pack then puts 0 in the first coordinate and the aligned
                // value in the second. For a low half of 100, the offset is (0, align(0, 100)).
                val offset = HashUtil.pack(0, (captured as ComposeHelpers2).align(0, (size and 0xffffffffL).toInt()))
                IntOffset(offset)
            }
            17 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    val paymentSheetState = captured as PaymentSheetState
                    // Nothing is emitted when showsLoading is false; the branch draws no other
                    // content in its place.
                    if (paymentSheetState.showsLoading) {
                        PaymentSheetKt.renderLoading(0, composer)
                    }
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    // Hands the captured sheet model to renderSheet with 0.0f and flag value 8.
                    // The next branch has the same shape but renders a FormFieldModel through
                    // renderForm.
                    PaymentSheetKt.renderSheet(captured as com.stripe.android.paymentsheet.d_2, 0.0f, composer, 8)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    PaymentSheetKt.renderForm(captured as FormFieldModel, 0.0f, composer, 8)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            14 -> {
                val floatValue = (p1 as Number).toFloat()
                val floatValue1 = (p2 as Number).toFloat()
                val holder = captured as ScrollCoroutineHolder
                // FlingAnimation gets the holder and both floats and is passed to
                // Coroutines.launch on the holder's own scope. true is returned right after the
                // launch call, without using anything it returns.
                Coroutines.launch(holder.coroutineScope(), null, null, FlingAnimation(holder, floatValue, floatValue1, null), 3)
                true
            }
            13 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    val sheetContent = captured as SheetContent
                    // The captured sheet content is wrapped in SheetCallback with selector 3 and
                    // passed as the button's first argument, together with TextStyles.content.
                    ActionButtonKt.actionButton(SheetCallback(sheetContent, 3), null, false, null, TextStyles.content, composer, 24576, 14)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            12 -> {
                val current = p1 as TransitionState
                val next = p2 as TransitionState
                val postExit = TransitionState.PostExit
                // Returns true only when both states are PostExit and keepAfterExit is false; the
                // TransitionData cast is reached only after both identity checks pass. For
                // example, PostExit to PostExit with keepAfterExit false gives true. With
                // keepAfterExit true, or for any other pair of states, the result is false.
                if (current === postExit && next === postExit && !(captured as TransitionData).settings.keepAfterExit) true else false
            }
            11 -> {
                val modifier = p1 as Modifier
                var modifier1: Modifier = p2 as ModifierElement
                // Acts as a fold step: p1 is the chain built so far and p2 the next element. A
                // composed element is replaced by calling its factory with the companion, the
                // captured Composer and 0, then materializing that result with the same Composer.
                // Any other element is appended as it is.
                if (modifier1 is ComposedModifierElement) {
                    val factory = modifier1.factory as (Modifier, Composer, Int) -> Modifier
                    modifier1 = ComposedModifiers.materialize(captured as Composer, factory(modifierCompanion, captured, 0))
                }
                modifier.then(modifier1)
            }
            10 -> {
                val prependHints = p1 as PagingHints
                val appendHints = p2 as PagingHints
                val previousPrepend = prependHints.hint
                val prepend = LoadType.PREPEND
                val hint = captured as LoadStateHint
                // The same captured hint is offered to the prepend holder and then to the append
                // holder. Each holder is overwritten and publishes only when shouldUpdate approves
                // for its own LoadType, so one call may change neither, one or both.
                if (HintUpdater.shouldUpdate(hint, previousPrepend, prepend)) {
                    prependHints.hint = hint
                    prependHints.updates.publish(hint)
                }
                if (HintUpdater.shouldUpdate(hint, appendHints.hint, LoadType.APPEND)) {
                    appendHints.hint = hint
                    appendHints.updates.publish(hint)
                }
                Unit
            }
            9 -> {
                // Folds a new async result into the state. Only a failure whose error is a
                // CancellationException, directly or as the cause of a WrappedCancellation, is
                // replaced. Every other value, other failures included, goes into the copy
                // unchanged.
                val state = p1 as ExecuteState
                var async = p2 as AsyncAsync
                if (async is AsyncFailure) {
                    val error = async.error
                    // A cancelled request is reported as still loading rather than as a failure
                    if (error is CancellationException || (error is WrappedCancellation && error.cause is CancellationException)) {
                        async = AsyncUninitialized(null)
                    }
                }
                // copy leaves the other fields of the state as they were; only async changes.
                state.copy(async = async)
            }
            8 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    // The screen's model decides what is drawn: its content lambda receives the
                    // ScreenState itself, the composer and 8.
                    val screenState = captured as ScreenState
                    (screenState.model as ScreenModel).content.invoke(screenState, composer, 8)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    FinancialConnectionsSheetActivity.j(captured as FinancialConnectionsSheetActivity, composer, 8)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            6 -> {
                val first = p1 as RectF
                val second = p2 as RectF
                val firstRect = ColorFilterFactory.toRect(first)
                val secondRect = ColorFilterFactory.toRect(second)
                // Mode 6 asks whether the two rectangles overlap at all. Any other mode asks
                // whether the first rectangle's center lies inside the second, with left and top
                // edges inclusive and right and bottom edges exclusive.
                when ((captured as DragContext).mode) {
                    6 -> firstRect.overlaps(secondRect)
                    else -> {
                        val center = firstRect.center()
                        // If the center is (5, 5), a second rectangle from (5, 5) to (20, 20)
                        // contains it and gives true. One from (0, 0) to (5, 5) gives false, since
                        // 5 < 5 fails.
                        if (Offset.xOf(center) >= secondRect.left && Offset.xOf(center) < secondRect.right && Offset.yOf(center) >= secondRect.top && Offset.yOf(center) < secondRect.bottom) true else false
                    }
                }
            }
            5 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    val localContext = AndroidCompositionLocals_androidKt.b
                    val composerImpl = composer as androidx.compose.runtime.c_2
                    // The Context comes from j on the local b, and its resources are what the
                    // captured StringProvider resolves the text against.
                    val resources = (composerImpl.j(localContext) as Context).resources
                    val text = (captured as StringProvider).resolve(resources)
                    TextButtonKt.text(text, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                    Unit
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                    Unit
                }
            }
            4 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    val alertViewModel = captured as AlertViewModel
                    // onAlertDismissed is bound to the captured view model as a function reference
                    // and given to textButton as its first argument, with
                    // DefaultWalletStyle.alertContent passed alongside.
                    ModalSheetHostKt.textButton(BoundFunctionRef(0, alertViewModel, AlertViewModel::class.java, "onAlertDismissed", "onAlertDismissed()V", 0, 5), null, false, null, null, null, DefaultWalletStyle.alertContent, composer, 805306368, 510)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    // The row takes weight 1 inside the enclosing column, using the ColumnScope
                    // and modifier companion read at the top of invoke.
                    val modifier = ColumnScope.weight(columnScope, modifierCompanion, 1.0f)
                    val rowAlignment = Alignment.verticalAlignment
                    val composerImpl = composer as androidx.compose.runtime.c_2
                    composerImpl.T(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(ArrangementSpacing.start, rowAlignment, composerImpl, 48)
                    composerImpl.T(-1323940314)
                    val density = composerImpl.j(CompositionLocals.localDensity) as Density
                    val layoutDirection = composerImpl.j(CompositionLocals.localLayoutDirection) as LayoutDirection
                    val owner = composerImpl.j(CompositionLocals.localViewConfiguration)
                    val nodeConstructor = ComposeLayoutNodeFactory.nodeConstructor
                    val applier = LayoutNodeKt.materializerOf(modifier)
                    composerImpl.W()
                    // A layout node is started with W(), then k with the node constructor when O
                    // is true or g0() when it is false, and then x is set to false. The measure
                    // policy, density, layout direction and view configuration setters follow in
                    // that order. The bank-account branch repeats this sequence three times.
                    if (composerImpl.O) composerImpl.k(nodeConstructor) else composerImpl.g0()
                    composerImpl.x = false
                    ComposeNodeSetter.set(composerImpl, measurePolicy, ComposeLayoutNodeFactory.setMeasurePolicy)
                    ComposeNodeSetter.set(composerImpl, density, ComposeLayoutNodeFactory.setDensity)
                    ComposeNodeSetter.set(composerImpl, layoutDirection, ComposeLayoutNodeFactory.setLayoutDirection)
                    ComposeHelpers.applyMaterializer(0, applier, ComposeHelpers.setViewConfiguration(composerImpl, owner, ComposeLayoutNodeFactory.setViewConfiguration, composerImpl), composerImpl, 2058660585)
                    val card = captured as CardRemoveTarget
                    // The card brand supplies both the painter and the displayName string passed
                    // next to it into image.
                    val brandIcon = ImageResourcesKt.loadPainter(card.brand.iconRes(), composerImpl, 0)
                    val s = card.brand.displayName()
                    val modifier1 = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.o(modifierCompanion, 38f), 6f, 0.0f, 2)
                    val center = Alignment.boxAlignment
                    val contentAlpha = TextScaleLocal.local
                    // The float read from TextScaleLocal is passed to image here. Below, it also
                    // goes into ColorAlpha.withAlpha for both text colours.
                    ImageComposable.image(brandIcon, s, modifier1, center, null, (composerImpl.j(contentAlpha) as Number).toFloat(), null, composerImpl, 3464, 80)
                    val textColor = (composerImpl.j(ContentColorLocal.local) as ContentColor).textColor()
                    val bulletColor = ColorAlpha.withAlpha((composerImpl.j(contentAlpha) as Number).toFloat(), textColor)
                    // Four bullets and a space come before last4, so a card ending in 4242 shows
                    // as •••• 4242.
                    TextButtonKt.text("•••• ", null, bulletColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131066)
                    val textColor2 = (composerImpl.j(ContentColorLocal.local) as ContentColor).textColor()
                    val last4Color = ColorAlpha.withAlpha((composerImpl.j(contentAlpha) as Number).toFloat(), textColor2)
                    val titleStyle = (composerImpl.j(TypographyLocal.local) as Typography).titleStyle
                    // Only last4 gets the typography's titleStyle; the bullets keep the default
                    // style.
                    TextButtonKt.text(card.last4, null, last4Color, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530)
                    // These four closing calls must follow the last text call and keep this order,
                    // with true second.
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.p(false)
                    composerImpl.p(false)
                    Unit
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                    Unit
                }
            }
            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    val modifier = ColumnScope.weight(columnScope, modifierCompanion, 1.0f)
                    val rowAlignment = Alignment.verticalAlignment
                    val composerImpl = composer as androidx.compose.runtime.c_2
                    composerImpl.T(693286680)
                    val rowArrangement = ArrangementSpacing.start
                    val rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composerImpl, 48)
                    composerImpl.T(-1323940314)
                    val localDensity = CompositionLocals.localDensity
                    val density2 = composerImpl.j(localDensity) as Density
                    val localLayoutDirection = CompositionLocals.localLayoutDirection
                    val layoutDirection2 = composerImpl.j(localLayoutDirection) as LayoutDirection
                    val localViewConfiguration = CompositionLocals.localViewConfiguration
                    val owner2 = composerImpl.j(localViewConfiguration)
                    val nodeConstructor = ComposeLayoutNodeFactory.nodeConstructor
                    val applier2 = LayoutNodeKt.materializerOf(modifier)
                    composerImpl.W()
                    if (composerImpl.O) composerImpl.k(nodeConstructor) else composerImpl.g0()
                    composerImpl.x = false
                    val measurePolicySetter = ComposeLayoutNodeFactory.setMeasurePolicy
                    ComposeNodeSetter.set(composerImpl, rowPolicy, measurePolicySetter)
                    val densitySetter = ComposeLayoutNodeFactory.setDensity
                    ComposeNodeSetter.set(composerImpl, density2, densitySetter)
                    val layoutDirectionSetter = ComposeLayoutNodeFactory.setLayoutDirection
                    ComposeNodeSetter.set(composerImpl, layoutDirection2, layoutDirectionSetter)
                    val viewConfigurationSetter = ComposeLayoutNodeFactory.setViewConfiguration
                    ComposeHelpers.applyMaterializer(0, applier2, ComposeHelpers.setViewConfiguration(composerImpl, owner2, viewConfigurationSetter, composerImpl), composerImpl, 2058660585)
                    val account = captured as AccountRemoveTarget
                    // Bank accounts use a fixed bank drawable instead of a brand icon, tinted with
                    // iconColor from linkColors.
                    val bankIcon2 = ImageResourcesKt.loadPainter(R.drawable.ic_link_bank, composerImpl, 0)
                    val sizedModifier = androidx.compose.foundation.layout.c_2.o(modifierCompanion, 38f)
                    val iconModifier = androidx.compose.foundation.layout.b_2.k(sizedModifier, 6f, 0.0f, 2)
                    val center = Alignment.boxAlignment
                    val contentAlpha = TextScaleLocal.local
                    val floatValue2 = (composerImpl.j(contentAlpha) as Number).toFloat()
                    val iconColor = LinkThemeKt.linkColors(composerImpl).iconColor
                    // On API level 29 and up, the filter is built through ColorFilterApi29 with
                    // mode 5. On older levels, the colour is converted to ARGB and mode 5 to a
                    // PorterDuff.Mode to build a PorterDuffColorFilter.
                    val filter = if (Build.VERSION.SDK_INT >= 29) {
                        ColorFilterApi29.INSTANCE.create(iconColor, 5)
                    } else {
                        val argb = ColorFilterFactory.toArgb(iconColor)
                        val mode: PorterDuff.Mode = ColorFilterFactory.toPorterDuffMode(5)
                        PorterDuffColorFilter(argb, mode)
                    }
                    // ColorPainterFilter keeps the colour, the mode and the platform filter
                    // together for the image call.
                    ImageComposable.image(bankIcon2, null, iconModifier, center, null, floatValue2, ColorPainterFilter(iconColor, 5, filter), composerImpl, 3512, 16)
                    val columnAlignment = Alignment.horizontalAlignment
                    composerImpl.T(-483455358)
                    val columnArrangement = ArrangementSpacing.top
                    // Inside the row, a column stacks the bank name above a nested row. The column
                    // and the nested row both use the bare modifier companion, so only the outer
                    // row is weighted.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composerImpl, 48)
                    composerImpl.T(-1323940314)
                    val density3 = composerImpl.j(localDensity) as Density
                    val layoutDirection3 = composerImpl.j(localLayoutDirection) as LayoutDirection
                    val owner3 = composerImpl.j(localViewConfiguration)
                    val applier3 = LayoutNodeKt.materializerOf(modifierCompanion)
                    composerImpl.W()
                    if (composerImpl.O) composerImpl.k(nodeConstructor) else composerImpl.g0()
                    composerImpl.x = false
                    ComposeNodeSetter.set(composerImpl, columnPolicy, measurePolicySetter)
                    ComposeNodeSetter.set(composerImpl, density3, densitySetter)
                    ComposeNodeSetter.set(composerImpl, layoutDirection3, layoutDirectionSetter)
                    ComposeHelpers.applyMaterializer(0, applier3, ComposeHelpers.setViewConfiguration(composerImpl, owner3, viewConfigurationSetter, composerImpl), composerImpl, 2058660585)
                    val textColor = MaterialThemeKt.colors(composerImpl).textColor()
                    val floatValue = (composerImpl.j(contentAlpha) as Number).toFloat()
                    val bankNameColor = ColorAlpha.withAlpha(floatValue, textColor)
                    val bankNameStyle = MaterialThemeKt.typography(composerImpl).titleStyle
                    // The bank name uses the theme's textColor and titleStyle. The masked digits
                    // below use secondaryTextColor and bodyStyle.
                    TextButtonKt.text(account.bankName, null, bankNameColor, 0, null, null, null, 0, null, null, 0, 2, false, 1, 0, null, bankNameStyle, composerImpl, 0, 3120, 55290)
                    composerImpl.T(693286680)
                    val rowPolicy2 = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composerImpl, 48)
                    composerImpl.T(-1323940314)
                    val density4 = composerImpl.j(localDensity) as Density
                    val layoutDirection4 = composerImpl.j(localLayoutDirection) as LayoutDirection
                    val owner4 = composerImpl.j(localViewConfiguration)
                    val applier4 = LayoutNodeKt.materializerOf(modifierCompanion)
                    composerImpl.W()
                    if (composerImpl.O) composerImpl.k(nodeConstructor) else composerImpl.g0()
                    composerImpl.x = false
                    ComposeNodeSetter.set(composerImpl, rowPolicy2, measurePolicySetter)
                    ComposeNodeSetter.set(composerImpl, density4, densitySetter)
                    ComposeNodeSetter.set(composerImpl, layoutDirection4, layoutDirectionSetter)
                    ComposeHelpers.applyMaterializer(0, applier4, ComposeHelpers.setViewConfiguration(composerImpl, owner4, viewConfigurationSetter, composerImpl), composerImpl, 2058660585)
                    val mutedColor = MaterialThemeKt.colors(composerImpl).secondaryTextColor()
                    val floatValue3 = (composerImpl.j(contentAlpha) as Number).toFloat()
                    val bulletColor = ColorAlpha.withAlpha(floatValue3, mutedColor)
                    val bulletStyle = MaterialThemeKt.typography(composerImpl).bodyStyle
                    // Four bullets and a space come before last4, as in the card row.
                    TextButtonKt.text("•••• ", null, bulletColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, bulletStyle, composerImpl, 6, 0, 65530)
                    val mutedColor2 = MaterialThemeKt.colors(composerImpl).secondaryTextColor()
                    val floatValue22 = (composerImpl.j(contentAlpha) as Number).toFloat()
                    val last4Color = ColorAlpha.withAlpha(floatValue22, mutedColor2)
                    val last4Style = MaterialThemeKt.typography(composerImpl).bodyStyle
                    TextButtonKt.text(account.last4, null, last4Color, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, last4Style, composerImpl, 0, 0, 65530)
                    // There are three endGroups calls, one for each layout node started in this
                    // branch: the outer row, the column and the inner row.
                    ComposeHelpers.endGroups(composerImpl, false, true, false, false)
                    ComposeHelpers.endGroups(composerImpl, false, true, false, false)
                    ComposeHelpers.endGroups(composerImpl, false, true, false, false)
                    Unit
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                    Unit
                }
            }
            1 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    val account = captured as LinkAccount
                    var walletRemoveCardConfirmation = 0
                    // A value that is not a LinkAccount fails the cast first. A LinkAccount that
                    // is neither a card nor a bank account target throws
                    // UnexpectedBranchException, so any new subtype needs its own string here.
                    if (account is CardRemoveTarget) {
                        walletRemoveCardConfirmation = R.string.wallet_remove_card_confirmation
                    } else {
                        if (account !is AccountRemoveTarget) throw UnexpectedBranchException(0)
                        walletRemoveCardConfirmation = R.string.wallet_remove_account_confirmation
                    }
                    // The chosen resource id is loaded as a string through the composer and shown
                    // with default text options.
                    TextButtonKt.text(StringResourcesKt.loadString(walletRemoveCardConfirmation, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                }
                Unit
            }
            0 -> {
                val change = p1 as PointerChange
                val offset = (p2 as Offset).packedValue
                // The pointer change is consumed before the offset is stored. The LongRef then
                // holds the packed offset from the latest call for whoever shares that ref.
                change.consume()
                (captured as Ref.LongRef).element = offset
                Unit
            }
            22 -> {
                val scrollScope = p1 as ScrollScope
                val intValue = (p2 as Number).toInt()
                val keyMap = captured as LazyKeyMap
                // p2 is turned into an index through resolveIndex, and that index is passed to z
                // on selectedIndex.
                val index = keyMap.resolveIndex(intValue)
                (keyMap.selectedIndex as androidx.compose.runtime.K_2).z(index)
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.c_2
                // S and p(false) bracket the resolve call, and the resolved string is this
                // branch's result.
                composerImpl.S(-1451087197)
                val s = (captured as StringResolver).resolve(composerImpl)
                composerImpl.p(false)
                s
            }
            24 -> {
                val change = p1 as PointerChange
                val offset = (p2 as Offset).packedValue
                (captured as SelectionHandle).updatePosition(offset)
                Unit
            }
            25 -> {
                val canvas = p1 as DrawScope
                val layer = p2 as ScopeHolder
                val nodeWrapper = captured as ComposeLayoutNode2
                // Drawing runs only for an attached layout node. Reads made during the draw are
                // observed under the draw stage through a MultiActionLambda with selector 18,
                // which carries the node, canvas and layer. drawSkipped is false after an observed
                // draw and true when the node is detached.
                if (nodeWrapper.layoutNode.isAttached()) {
                    val snapshotObserver = (LayoutOwnerLookup.requireOwner(nodeWrapper.layoutNode) as CompositionLocalsOwner).getSnapshotObserver()
                    val defaultPaint = ComposeLayoutNode2.defaultPaint
                    snapshotObserver.observeReads(nodeWrapper, SnapshotStages.drawStage, MultiActionLambda(nodeWrapper, canvas, layer, 18))
                    nodeWrapper.drawSkipped = false
                } else {
                    nodeWrapper.drawSkipped = true
                }
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                // This branch masks p2 with 3 instead of 11. p2 = 6 and p2 = 10 both give 2 and
                // leave the choice to y(). p2 = 1 gives 1, so the content is drawn.
                if ((p2 as Number).toInt() and 3 != 2 || !(composer as androidx.compose.runtime.c_2).y()) {
                    (captured as ContentRenderer).content(0, composer)
                    Unit
                } else {
                    (composer as androidx.compose.runtime.c_2).M()
                    Unit
                }
            }
            else -> {
                // Any selector not matched above pastes clipboard text into the captured text
                // field controller. It returns true whether or not any text was found.
                val clipHolder = p1 as ClipDataHolder
                val options = p2 as ClipDataOptions
                val controller = captured as TextFieldController
                // prepareForPaste and the edit-history commit run before the clip is read, so both
                // happen even when nothing ends up inserted.
                TextFieldController.prepareForPaste(controller)
                controller.editHistory.commit()
                val itemCount = clipHolder.clipData.getItemCount()
                var hasText = 0
                var i = 0
                // The first loop only decides whether any item has text. hasText stays 1 once it
                // is set, and an empty clip leaves it 0, so no string is built.
                while (true) {
                    val clipData = clipHolder.clipData
                    if (i >= itemCount) {
                        // Joins the text of all clip items, one per line
                        val s: String? = if (hasText != 0) {
                            val sb = StringBuilder()
                            val totalItems = clipData.getItemCount()
                            var index = 0
                            var appended = 0
                            while (true) {
                                if (index >= totalItems) {
                                    break
                                }
                                val text = clipData.getItemAt(index)!!.getText()
                                if (text != null) {
                                    // A newline goes in only before the second and later appended
                                    // texts, so items without text leave no blank lines. For
                                    // example, items with texts a, none and b give a, a line
                                    // break, then b.
                                    if (appended != 0) {
                                        sb.append("\n")
                                    }
                                    sb.append(text)
                                    appended = 1
                                }
                                index++
                            }
                            sb.toString()
                        } else {
                            null
                        }
                        val clipboardHelper = controller
                        // afterPaste runs in every case, before any insert. The joined text goes
                        // to textState only when at least one item had text.
                        ClipboardHelper.afterPaste(clipboardHelper)
                        if (s != null) {
                            val textInsertion = controller.textState
                            TextInsertion.insertText(textInsertion, s, false, null, 6)
                        }
                        break
                    }
                    val item = clipData.getItemAt(i)!!
                    if (hasText != 0 || item.getText() != null) hasText = 1
                    i++
                }
                true
            }
        }
    }
}
