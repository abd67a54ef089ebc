/*
 * Re-runs a stored composable call: each instance captures three values, a changed-bits value and
 * a switch index, and invoke routes them by that index to one of thirty call sites (indices 0 to
 * 28, with any other index going to NodeViews.NodeContent). Each branch casts the three captured
 * values to the types its call expects, so the index and the values must match when the lambda is
 * built; a mismatch throws ClassCastException only when invoke runs. Most branches pass the
 * captured bits, with bit 0 set, through ComposeHashing.updateChangedFlags, while indices 11 and
 * 12 derive their flags differently.
 */
package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import app.actions.PromptAction
import app.common.NumericStepperField
import app.compose.slots.ComposableSlot
import app.compose.slots.PlainComposableSlot
import app.containers.ContainerViews
import app.containers.StateContainer
import app.content.ContentBlock
import app.content.ListViews
import app.entries.FieldEntry
import app.entries.FieldModel
import app.entryviews.EntryViews
import app.events.EventSink
import app.fields.FieldViews
import app.forms.FormModel
import app.forms.FormState
import app.functions.ComposeLayoutNodeKey
import app.host.HostState
import app.hosting.HostViews
import app.items.ItemModel
import app.keyed.KeyedContent
import app.locals.ThemeLocals
import app.measure.MeasureOwner
import app.measure.MeasureViews
import app.model.ScreenModel
import app.navigation.NavigationController
import app.navigation.StackEntry
import app.nodes.NodeSpec
import app.nodes.NodeViews
import app.overlay.OverlayState
import app.overlay.OverlayViews
import app.painting.PaintSpec
import app.prompts.ActionPrompt
import app.prompts.CallbackPrompt
import app.prompts.ConfirmablePrompt
import app.prompts.DismissablePrompt
import app.promptviews.PromptViews
import app.records.DataRecord
import app.render.RenderCallback
import app.render.ThemeConfig
import app.runtime.ComposeHashing
import app.saveable.StateHolder
import app.screens.ActionHandler
import app.screens.ScreenViews
import app.sections.SectionCallback
import app.sections.SectionViews
import app.shared.SharedViews
import app.style.StyleSpec
import app.theming.Themes
import app.ui.compose.ComposeNodeApplier
import app.ui.layout.AlignmentSpec
import app.values.ValueHolder
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment
import java.util.Arrays

/**
 * Restart lambda shared by several composables: [switchIndex] selects the composable that is
 * invoked again with the captured [target], [argument] and [secondArgument].
 */
@Suppress("UNCHECKED_CAST")
class ComposeSwitchLambda(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val secondArgument: Any?,
    @JvmField val changedBits: Int,
    @JvmField val switchIndex: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds the form-content case: switchIndex is fixed to 8, so invoke calls
     * SharedViews.FormContent with state, onChange as the one-argument function and onDismiss as
     * the no-argument function.
     */
    constructor(
        state: FormState,
        onChange: Function1<*, *>,
        onDismiss: Function0<*>,
        changedBits: Int,
    ) : this(state, onChange, onDismiss, changedBits, 8)

    /**
     * The p1 flags given at invoke time are read only by index 12; every other branch derives its
     * flags from the captured changedBits alone.
     */
    override fun invoke(p0: Composer, p1: Int): Unit = when (switchIndex) {
        // Setting bit 0 before updateChangedFlags is the same step in every branch that uses it;
        // for example, captured bits 6 become 7 before the call.
        0 -> SharedViews.HandlePopup(target as OffsetSource, argument as AlignmentSpec, secondArgument as ComposeNodeApplier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // The cast to a star-projected Function3 checks only that the value is a three-parameter
        // function, not its parameter or result types.
        1 -> HostViews.Host(target as HostState, argument as Modifier, secondArgument as Function3<*, *, *, *>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        2 -> ScreenViews.Screen(target as ScreenModel, argument as EventSink, secondArgument as StyleSpec, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // These casts check only that target is a List and argument is a Set, not their element
        // types.
        3 -> ListViews.SelectionList(target as List<*>, argument as Set<*>, secondArgument as ActionHandler, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // Indices 4 to 7 share one shape: 4 and 7 take two PromptAction values, while 5 and 6 take
        // two no-argument functions.
        4 -> PromptViews.CallbackPromptView(target as CallbackPrompt, argument as PromptAction, secondArgument as PromptAction, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        5 -> PromptViews.DismissablePromptView(target as DismissablePrompt, argument as Function0<*>, secondArgument as Function0<*>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        6 -> PromptViews.ConfirmablePromptView(target as ConfirmablePrompt, argument as Function0<*>, secondArgument as Function0<*>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        7 -> PromptViews.ActionPromptView(target as ActionPrompt, argument as PromptAction, secondArgument as PromptAction, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // This is the branch the secondary constructor selects.
        8 -> SharedViews.FormContent(target as FormState, argument as Function1<*, *>, secondArgument as Function0<*>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        9 -> SharedViews.FormSection(target as FormModel, argument as ActionHandler, secondArgument as RenderCallback, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        10 -> FieldViews.Field(target as Modifier, argument as FieldModel, secondArgument as Function1<*, *>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // This call site passes the changed bits without updating them.
        11 -> SharedViews.ProvideOwners(target as StackEntry, argument as StateHolder, secondArgument as ComposeNodeApplier, p0, (changedBits) or (1))
        // Index 12 is the only branch that composes inline instead of calling a single composable
        // with updated flags.
        12 -> {
            // When p1 masked with 0xb equals 2 and y() returns true, only M() runs and no theme is
            // provided; p1 of 2 or 6 passes the mask test, while 3 does not because bit 0 is
            // inside the mask.
            if ((p1 and 0xb) == 2 && (p0 as ComposerImpl).y()) {
                p0.M()
            } else {
                val composer = p0 as ComposerImpl
                // The read of ThemeLocals.darkTheme sits between this T call with a fixed key and
                // the p(false) call that follows it.
                composer.T(-236494545)
                // Because || short-circuits, the local is read only when darkMode is false; the
                // value read must be a Boolean or the cast throws.
                val isDarkTheme = (target as ThemeConfig).darkMode ||
                    (composer.j(ThemeLocals.darkTheme) as Boolean)
                composer.p(false)
                // The flags keep only bits 13 to 15 of the captured value, moved down to bits 10
                // to 12; for example, 0x4000 shifted right by 3 gives 0x800, which survives the
                // 0x1c00 mask.
                Themes.ThemeProvider(
                    isDarkTheme,
                    Themes.readFloat(argument as ValueHolder),
                    false,
                    secondArgument as ContentBlock,
                    composer,
                    changedBits shr 3 and 0x1c00,
                    4,
                )
            }
        }
        13 -> SectionViews.Section(target as Modifier, argument as DataRecord, secondArgument as SectionCallback, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        14 -> NumericStepperField.ActionContainer(target as Function0<*>, argument as PaintSpec, secondArgument as ComposeNodeApplier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // target must be a String here; the call goes to the static c method of a_2 with the usual
        // updated flags.
        15 -> com.stripe.android.paymentsheet.a_2.c(target as String, argument as Function0<*>, secondArgument as Modifier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        16 -> EntryViews.EntryRow(target as Function0<*>, argument as FieldEntry, secondArgument as Function1<*, *>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        17 -> NumericStepperField.RecordContent(target as DataRecord, argument as ContentBlock, secondArgument as ActionHandler, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // Indices 18, 19 and 20 make the same call on a ComposableSlot; index 21 differs only in
        // casting target to PlainComposableSlot.
        18 -> (target as ComposableSlot).Content(argument as ItemModel, secondArgument as Modifier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        19 -> (target as ComposableSlot).Content(argument as ItemModel, secondArgument as Modifier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        20 -> (target as ComposableSlot).Content(argument as ItemModel, secondArgument as Modifier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        21 -> (target as PlainComposableSlot).Content(argument as ItemModel, secondArgument as Modifier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // target must be the fragment instance itself; its c0 method receives the two captured
        // strings directly.
        22 -> (target as USBankAccountFormFragment).c0(argument as String, secondArgument as String, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // The static l method receives the activity explicitly as its first argument, together
        // with the controller and the pane.
        23 -> FinancialConnectionsSheetNativeActivity.l(target as FinancialConnectionsSheetNativeActivity, argument as NavigationController, secondArgument as FinancialConnectionsSessionManifest.Pane, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        24 -> OverlayViews.Overlay(target as OverlayState, argument as Modifier, secondArgument as ComposeNodeApplier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // argument is passed on without a cast, so any value, including null, reaches Provide.
        25 -> (target as KeyedContent).Provide(argument, secondArgument as ComposeNodeApplier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        26 -> MeasureViews.MeasuredLayout(target as MeasureOwner, argument as Modifier, secondArgument as Function2<*, *, *>, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        27 -> ContainerViews.SheetContainer(target as Modifier, argument as SheetController, secondArgument as ComposeNodeApplier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
        // Arrays.copyOf with the array's own length gives Provide a new array with the same
        // elements rather than the captured one; argument is cast twice, and both casts require an
        // Array.
        28 -> (target as StateContainer).Provide(
            Arrays.copyOf(argument as Array<Any?>, (argument as Array<Any?>).size),
            secondArgument as Function1<*, *>,
            p0,
            ComposeHashing.updateChangedFlags(changedBits or 1),
        )
        else -> NodeViews.NodeContent(target as ComposeLayoutNodeKey, argument as NodeSpec, secondArgument as ComposeNodeApplier, p0, ComposeHashing.updateChangedFlags((changedBits) or (1)))
    }
}
