/*
 * ComposeLambda packs the arguments of one of several calls into five untyped fields, together
 * with a changed-flags word and a kind number, so that one class can serve as the (Composer, Int)
 * callback for all of them. Each secondary constructor fixes which argument goes into which field.
 * Five of them also fix the kind (4, 5, 6, 11 or 12), while two take the kind from the caller.
 * When invoked, kinds 0 through 11 cast the fields back, put them into the callee's parameter
 * order and call one of twelve functions. Every other kind, including 12, runs the inline branch,
 * which builds a padded box with a single button from the kind-12 field layout.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animation.AnimationTarget
import animation.FiniteSpec
import animation.StateTransition
import buttons.Buttons
import callbacks.PanelCallback
import composable.ComposableContent
import composable.ComposableLambdas
import content.ContentActions
import content.ContentColors
import content.ContentStyle
import core.FunctionMarker
import dialogs.DialogContent
import dialogs.DialogModel
import dialogs.DialogStyle
import fades.FadeContent
import flows.PanelModel
import input.InputState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import layouts.ModifierMaterializer
import measure.BoxPolicies
import menus.MenuColors
import menus.MenuContent
import menus.MenuState
import models.ItemModel
import motion.MotionState
import navigation.NavigationController
import node.NodeOps
import panels.PanelContent
import pickers.PickerContent
import platform.PlatformLocals
import platform.ViewSettings
import runtime.ChangedFlags
import runtime.NodeUpdater
import runtime.StateHolder
import scaffold.ScaffoldColors
import scaffold.ScaffoldContent
import scaffold.ScaffoldPadding
import scaffold.ScaffoldShape
import scaffold.ScaffoldState
import screens.ScreenContent
import screens.ScreenState
import settings.SettingButtonContent
import settings.SettingState
import theme.Dimens
import theme.Shapes
import transitions.EnterAnimation
import transitions.ExitAnimation
import ui.Alignments
import ui.EmptyModifier
import units.Direction
import units.ScreenDensity
import widgets.WidgetContent

/**
 * Restart callback shared by several composables; [kind] selects which one is called again
 * with the stored arguments and the [changed] flags.
 */
class ComposeLambda private constructor(
    val kind: Int,
    val changed: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val modifier: Any?,
    val content: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * secondText goes into third and the callback into content; branch 5 of invoke reads them back
     * as first, second, modifier, third, content, which restores this constructor's own argument
     * order.
     */
    constructor(
        state: InputState,
        text: String,
        modifier: Modifier,
        secondText: String,
        callback: Function1<*, *>,
        changed: Int
    ) : this(5, changed, state, text, secondText, modifier, callback)

    /**
     * The actions land in content and the modifier in modifier, and branch 4 passes content before
     * modifier, so itemRow receives item, style, colors, actions, modifier in that order.
     */
    constructor(
        item: ItemModel,
        style: ContentStyle,
        colors: ContentColors,
        actions: ContentActions,
        modifier: Modifier,
        changed: Int
    ) : this(4, changed, item, style, colors, modifier, actions)

    /**
     * colors is stored in third and the modifier in modifier; branch 11 passes modifier ahead of
     * third, so menu gets the same order as this constructor's parameters.
     */
    constructor(
        menuState: MenuState,
        action: Function0<*>,
        modifier: Modifier,
        colors: MenuColors,
        callback: Function1<*, *>,
        changed: Int
    ) : this(11, changed, menuState, action, colors, modifier, callback)

    /**
     * The caller chooses kind, so the stored types must match whatever that branch casts to; a
     * mismatch throws ClassCastException when the lambda is invoked, not when it is built.
     */
    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        third: Any?,
        content: ComposableContent,
        changed: Int,
        kind: Int
    ) : this(kind, changed, first, second, third, modifier, content)

    /**
     * fourth is kept in the modifier field without being a Modifier; branches 1, 2, 3 and 7 cast
     * that field to PanelCallback, DialogStyle, ScaffoldShape and Function0 respectively.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        content: FunctionMarker,
        changed: Int,
        kind: Int
    ) : this(kind, changed, first, second, third, fourth, content)

    /**
     * Kind 12 has no branch of its own, so the else branch handles it; it reads onClick from
     * first, state from second, the two numbers from third and content, and the text from the
     * field named modifier.
     */
    constructor(
        onClick: Function0<*>,
        state: SettingState,
        changed: Int,
        firstNumber: Int?,
        text: String,
        secondNumber: Int?
    ) : this(12, changed, onClick, state, firstNumber, text, secondNumber)

    /**
     * The three callbacks go into second, third and content, and branch 6 passes them after the
     * modifier, matching the order of this constructor's parameters.
     */
    constructor(
        function: Function3<*, *, *, *>,
        modifier: Modifier,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        thirdCallback: Function1<*, *>,
        changed: Int
    ) : this(6, changed, function, firstCallback, secondCallback, modifier, thirdCallback)

    /**
     * The numbered branches ignore flags and pass changed or 1 to ChangedFlags.update, so bit 0 is
     * always set: a stored changed of 6 becomes 7, and 7 stays 7. Only the else branch looks at
     * flags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> TargetLayouts.layout(
                first as AnimationTarget,
                second as StateHolder,
                third as MotionState,
                modifier as Modifier,
                content as ComposableContent,
                composer,
                ChangedFlags.update(changed or 1)
            )

            1 -> PanelContent.panel(
                first as PanelModel,
                second as PanelCallback,
                third as PanelCallback,
                modifier as PanelCallback,
                content as Function0<*>,
                composer,
                ChangedFlags.update(changed or 1)
            )

            2 -> DialogContent.dialog(
                first as DialogModel,
                second as Function1<*, *>,
                third as Function1<*, *>,
                modifier as DialogStyle,
                content as Function0<*>,
                composer,
                ChangedFlags.update(changed or 1)
            )

            3 -> ScaffoldContent.scaffold(
                first as ScaffoldState,
                second as ScaffoldColors,
                third as ScaffoldPadding,
                modifier as ScaffoldShape,
                content as ComposableContent,
                composer,
                ChangedFlags.update(changed or 1)
            )

            4 -> WidgetContent.itemRow(
                first as ItemModel,
                second as ContentStyle,
                third as ContentColors,
                content as ContentActions,
                modifier as Modifier,
                composer,
                ChangedFlags.update(changed or 1)
            )

            5 -> WidgetContent.inputField(
                first as InputState,
                second as String,
                modifier as Modifier,
                third as String,
                content as Function1<*, *>,
                composer,
                ChangedFlags.update(changed or 1)
            )

            6 -> PickerContent.picker(
                first as Function3<*, *, *, *>,
                modifier as Modifier,
                second as Function1<*, *>,
                third as Function1<*, *>,
                content as Function1<*, *>,
                composer,
                ChangedFlags.update(changed or 1)
            )

            7 -> ScreenContent.screen(
                first as NavigationController,
                second as ScreenState,
                third as Function0<*>,
                modifier as Function0<*>,
                content as Function1<*, *>,
                composer,
                ChangedFlags.update(changed or 1)
            )

            // Branch 8, like branches 9 and 10, passes modifier right after first, which is the
            // field layout the ComposableContent constructor produces.
            8 -> androidx.compose.animation.a_2.c(
                first as StateTransition,
                modifier as Modifier,
                second as EnterAnimation,
                third as ExitAnimation,
                content as ComposableContent,
                composer,
                ChangedFlags.update(changed or 1)
            )

            9 -> FadeContent.fade(
                first as Boolean,
                modifier as Modifier,
                second as FiniteSpec,
                third as String,
                content as ComposableContent,
                composer,
                ChangedFlags.update(changed or 1)
            )

            10 -> FadeContent.fadeTransition(
                first as StateTransition,
                modifier as Modifier,
                second as FiniteSpec,
                third as Function1<*, *>,
                content as ComposableContent,
                composer,
                ChangedFlags.update(changed or 1)
            )

            11 -> MenuContent.menu(
                first as MenuState,
                second as Function0<*>,
                modifier as Modifier,
                third as MenuColors,
                content as Function1<*, *>,
                composer,
                ChangedFlags.update(changed or 1)
            )

            else -> {
                // The mask 0xb keeps bits 0, 1 and 3 and drops bit 2, so flags of 2 or 6 pass the
                // first test while 3 or 10 fail it; y() is only consulted when that test passes,
                // and a true result takes the M() path instead of building the layout.
                if ((flags and 0xb) == 2 && (composer as androidx.compose.runtime.c_2).y()) {
                    (composer as androidx.compose.runtime.c_2).M()
                } else {
                    // Padded box holding a button that is enabled when the setting state is Enabled.
                    val modifierRoot = EmptyModifier.instance
                    // Both this padded modifier and the later button modifier start from
                    // EmptyModifier.instance, so the button's modifier does not carry this
                    // padding.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.k(modifierRoot, 0.0f, 16, 1)
                    val composerImpl = composer as androidx.compose.runtime.c_2
                    composerImpl.T(733328855)
                    val measurePolicy = BoxPolicies.remember(Alignments.defaultAlignment, composerImpl, 0)
                    composerImpl.T(-1323940314)
                    val density = composerImpl.j(PlatformLocals.density) as ScreenDensity
                    val layoutDirection = composerImpl.j(PlatformLocals.layoutDirection) as Direction
                    val viewSettings = composerImpl.j(PlatformLocals.viewConfiguration) as ViewSettings
                    val factory = NodeOps.factory
                    val materialized = ModifierMaterializer.materialize(paddedModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.g0()
                    }
                    composerImpl.x = false
                    // The measure policy, density and layout direction are each handed to
                    // NodeUpdater.set with their NodeOps setter. The view settings go through
                    // ComposeOutlines.applySetter instead, and its result is passed to
                    // invokeContent together with the materialized padded modifier.
                    NodeUpdater.set(composerImpl, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composerImpl, density, NodeOps.setDensity)
                    NodeUpdater.set(composerImpl, layoutDirection, NodeOps.setLayoutDirection)
                    ComposeOutlines.invokeContent(
                        0,
                        materialized,
                        ComposeOutlines.applySetter(composerImpl, viewSettings, NodeOps.setViewConfiguration, composerImpl),
                        composerImpl,
                        2058660585
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.e(modifierRoot, Dimens.controlSize),
                        1.0f
                    )
                    // Equality with SettingState.Enabled is the only test, so any other
                    // SettingState value yields a disabled button; second must hold a non-null
                    // SettingState, or the cast on the next line throws.
                    val enabledState = SettingState.Enabled
                    val state = second as SettingState
                    val enabled = state == enabledState
                    val zero = 0f
                    val elevation = ButtonStyles.elevation(zero, zero, zero, zero, zero, composerImpl, 28086, 0)
                    val shape = Shapes.controlShape
                    val colorsLocal = ColorLocals.localColors
                    // The palette behind ColorLocals.localColors is read twice, and its accent()
                    // supplies both the first and the third color argument, with 0L in the second
                    // and fourth.
                    val colors = ButtonStyles.colors(
                        (composerImpl.j(colorsLocal) as ColorPalette).accent(),
                        0L,
                        (composerImpl.j(colorsLocal) as ColorPalette).accent(),
                        0L,
                        composerImpl,
                        0,
                        10
                    )
                    val changedFlags = changed
                    // The button content receives the state, both nullable numbers, the text and
                    // the stored changed flags; for kind 12 the field named modifier holds that
                    // text, which is why it is cast to String here.
                    val buttonContent = ComposableLambdas.rememberLambda(
                        composerImpl,
                        -1930017733,
                        SettingButtonContent(state, third as Int?, changedFlags, modifier as String, content as Int?)
                    )
                    // The flags argument moves bits 7 to 9 of changed down to bits 1 to 3 and sets
                    // the fixed 0x30000030 bits. For example, changed = 0x80 gives (0x80 shr 6)
                    // and 0xe = 2, so the value is 0x30000032, while changed = 0x40 gives 1 and
                    // 0xe = 0 and leaves 0x30000030.
                    Buttons.button(
                        first as Function0<*>,
                        buttonModifier,
                        enabled,
                        null,
                        elevation,
                        shape,
                        null,
                        colors,
                        null,
                        buttonContent,
                        composerImpl,
                        ((changedFlags shr 6) and 0xe) or 0x30000030,
                        328
                    )
                    // This call comes last on the building path and is skipped whenever the M()
                    // path is taken.
                    ComposeOutlines.endGroups(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
