/*
 * Holds the captured arguments of one composable call and calls it again when invoked with a
 * Composer, choosing the target function by kind. Each constructor fills the same four slots
 * (modifier, content, enabled, state) in a different order, so one field holds different types
 * depending on kind. invoke casts each slot back to the type its branch expects, so a slot whose
 * type does not match its kind throws ClassCastException. The incoming flags argument is ignored,
 * and the stored changed value is adjusted instead.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.actionrows.ActionRow
import app.actionrows.ActionRowSpec
import app.callbacks2.ActionButton
import app.concurrency.di.AppUtils
import app.composition.ComposeNodeApplier
import app.dispatch.ActionDispatcher2
import app.fieldgroups.FieldGroupContent
import app.fieldsets.FieldSetContent
import app.formparts.FieldListContent
import app.formparts.FormList
import app.formparts.FormSection
import app.formparts.FormState
import app.forms.ChFieldConfig
import app.forms.ChFieldGroup
import app.forms.ChFieldValue
import app.icons.IconSource
import app.layout.ContentWrapper
import app.listeners.ListenerProvider
import app.models.ItemModel
import app.palette.ActionRowColors
import app.screens.ScreenState
import app.sheets.AlertDialogSheet
import app.switches.SwitchRow
import app.switches.SwitchRowStyle
import app.ui.util.UiHelpers
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment
import java.io.Serializable

// Restart lambda for several composable calls; [kind] selects which one is invoked again.
class ComposableWrapper2 : (Composer, Int) -> Unit {
    /**
     * Kind picks the branch in invoke; the constructors at 44 and 148 fix it to 10 and 1, and the
     * other constructors take it from the caller.
     */
    val kind: Int
    /**
     * Holds a Modifier for kinds 0, 1, 9, 10 and the else branch, a SwitchRowStyle for 2, an
     * ActionRowSpec for 3, a Set for 4 to 7 and a String for 8.
     */
    val modifier: Any?
    val content: Any?
    val enabled: Boolean
    /**
     * Holds a CheckboxStyle, FormState, ComposeNodeApplier, ActionRowColors, ChFieldConfig,
     * String, ListenerProvider or Function2, depending on kind.
     */
    val state: Any?
    val changed: Int

    /**
     * Builds a kind 10 wrapper, whose arguments are later passed to ContentWrapper.show.
     */
    constructor(modifier: Modifier, icon: IconSource, enabled: Boolean, state: ComposeNodeApplier, changed: Int) {
        kind = 10
        this.modifier = modifier
        content = icon
        this.enabled = enabled
        this.state = state
        this.changed = changed
    }

    /**
     * changedArg is not read; every branch receives the flags derived from the stored changed
     * value.
     */
    override fun invoke(composer: Composer, changedArg: Int) {
        // Sets bit 0 of the stored flags before updateChangedFlags adjusts them; for example,
        // changed = 6 becomes 7 before adjustment.
        val normalized = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> ActionButtonHost.show(
                enabled,
                content as AlertDialogSheet,
                modifier as Modifier,
                state as CheckboxStyle,
                composer,
                normalized
            )
            1 -> ActionButton.show(
                content as ChFieldValue,
                state as FormState,
                enabled,
                modifier as Modifier,
                composer,
                normalized
            )
            2 -> SwitchRow.show(
                enabled,
                content as Function1<*, *>,
                modifier as SwitchRowStyle,
                state as ComposeNodeApplier,
                composer,
                normalized
            )
            3 -> ActionRow.show(
                content as Function0<*>,
                modifier as ActionRowSpec,
                state as ActionRowColors,
                enabled,
                composer,
                normalized
            )
            4 -> FieldSetContent.show(
                enabled,
                content as FormSection,
                modifier as Set<*>,
                state as ChFieldConfig,
                composer,
                normalized
            )
            5 -> FieldListContent.show(
                enabled,
                content as FormList,
                modifier as Set<*>,
                state as ChFieldConfig,
                composer,
                normalized
            )
            6 -> FieldGroupContent.show(
                enabled,
                content as ChFieldGroup,
                modifier as Set<*>,
                state as ChFieldConfig,
                composer,
                normalized
            )
            7 -> ActionDispatcher2.show(
                enabled,
                content as ChFieldGroup,
                modifier as Set<*>,
                state as ChFieldConfig,
                composer,
                normalized
            )
            // Kind 8 calls b0 on the content object itself, not a static show, and needs both
            // modifier and state to be Strings.
            8 -> (content as USBankAccountFormFragment).b0(modifier as String, state as String, enabled, composer, normalized)
            9 -> UiHelpers.show(
                content as ScreenState,
                enabled,
                state as ListenerProvider,
                modifier as Modifier,
                composer,
                normalized
            )
            10 -> ContentWrapper.show(
                modifier as Modifier,
                content as IconSource,
                enabled,
                state as ComposeNodeApplier,
                composer,
                normalized
            )
            else -> AppUtils.show(
                content as ItemModel,
                enabled,
                state as Function2<*, *, *>,
                modifier as Modifier,
                composer,
                normalized
            )
        }
    }

    /**
     * Builds a kind 1 wrapper for ActionButton.show; content must be a ChFieldValue and state a
     * FormState.
     */
    constructor(value: ChFieldValue, formState: FormState, enabled: Boolean, modifier: Modifier, changed: Int) {
        kind = 1
        content = value
        state = formState
        this.enabled = enabled
        this.modifier = modifier
        this.changed = changed
    }

    /**
     * The two Serializable values go to modifier and state; kind 8 casts both to String.
     */
    constructor(content: Any?, first: Serializable?, second: Serializable?, enabled: Boolean, changed: Int, kind: Int) {
        this.kind = kind
        this.content = content
        modifier = first
        state = second
        this.enabled = enabled
        this.changed = changed
    }

    /**
     * The callback is stored in state; the else branch needs a Function2 there and an ItemModel in
     * content.
     */
    constructor(content: Any?, enabled: Boolean, callback: Function<*>, modifier: Modifier, changed: Int, kind: Int) {
        this.kind = kind
        this.content = content
        this.enabled = enabled
        state = callback
        this.modifier = modifier
        this.changed = changed
    }

    /**
     * Boolean-first order that matches branches such as 0 and 2 to 7, where enabled is the first
     * argument of the call.
     */
    constructor(enabled: Boolean, content: Any?, first: Any?, second: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.content = content
        modifier = first
        state = second
        this.changed = changed
    }
}
