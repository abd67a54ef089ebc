/*
 * Wraps one of several composable screen elements behind a single (Composer, Int) -> Unit
 * function, so a call site can hand Compose a content lambda without a separate class per element.
 * Each constructor stores a kind, two untyped slots (owner and payload), an enabled flag and
 * captured change flags. invoke later switches on kind, casts the slots back to the types that
 * element expects and calls it. The kind and the slot contents must agree, because a mismatch only
 * shows up as a ClassCastException when Compose invokes the lambda.
 */
package app.callbacks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AccountViews
import app.auth.flow.ErrorState
import app.callbacks2.ContentScreen
import app.callbacks2.OptionHeaders
import app.fields.FieldMessage
import app.fields.FieldMessages
import app.fields.FieldState
import app.fields.InputFields
import app.fields.InputValue
import app.functions.Callback
import app.input.InputListener
import app.labels.LabelViews
import app.merchants.MerchantInfo
import app.merchantui.MerchantViews
import app.options.OptionRows
import app.payment.PaymentOption
import app.reservation.flow.SelectionRegistrar
import app.rows.ClickableRows
import app.runtime.ChangedFlags
import app.selection.SelectionViews
import app.sheet.SheetScreens
import app.styles.MerchantStyle
import app.text.TextViews
import app.textinput.TextInputs
import app.theme.AppTheme
import app.type.ComposeNodeApplier
import app.ui.EmptyModifier
import graphics.brush.PaneData
import app.widgets.Dividers
import app.widgets.TextButtons
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

/**
 * Composable content lambda; [kind] selects which screen element is emitted
 * with the captured [owner], [payload] and [enabled] values.
 */
class ContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Chooses the branch in invoke: values 0 to 11 each have their own branch, and every other
     * value, negative ones included, renders the merchant view.
     */
    val kind: Int
    /**
     * First untyped argument for the chosen element; its real type depends on kind, for example a
     * Modifier for kind 0, an InputValue for kind 2 and a FieldState for kind 4.
     */
    val owner: Any?
    val enabled: Boolean
    /**
     * Change flags captured when the lambda was built; unlike the changed parameter of invoke,
     * these are forwarded, adjusted, to the wrapped element.
     */
    val changedFlags: Int
    /**
     * Second untyped argument, cast per kind, for example a click callback for kinds 0, 6 and 11
     * or a FieldMessage for kind 2.
     */
    val payload: Any?

    constructor(
        value: InputValue, enabled: Boolean, changedFlags: Int, message: FieldMessage,
    ) {
        // Kind is fixed here, so this constructor can only produce the input field element.
        this.kind = 2
        this.owner = value
        this.enabled = enabled
        this.changedFlags = changedFlags
        this.payload = message
    }

    /**
     * The kind-taking constructors differ only in parameter order and the Callback type, so call
     * sites pick an overload by argument types; the caller must supply a kind whose casts in
     * invoke match owner and payload.
     */
    constructor(
        owner: Any?, payload: Any?, enabled: Boolean, changedFlags: Int, kind: Int,
    ) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    constructor(
        owner: Any?, enabled: Boolean, payload: Callback, changedFlags: Int, kind: Int,
    ) {
        this.kind = kind
        this.owner = owner
        this.enabled = enabled
        this.payload = payload
        this.changedFlags = changedFlags
    }

    constructor(
        text: String, modifier: Modifier, enabled: Boolean, changedFlags: Int,
    ) {
        // Branch 8 reads payload as the text and owner as the modifier, matching this assignment.
        this.kind = 8
        this.payload = text
        this.owner = modifier
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    constructor(
        enabled: Boolean, owner: Any?, payload: Any?, changedFlags: Int, kind: Int,
    ) {
        this.kind = kind
        this.enabled = enabled
        this.owner = owner
        this.payload = payload
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Only kinds 2 and 4 read changed and may skip; every other branch always calls its
        // element with the captured flags, lowest bit set, passed through ChangedFlags.update.
        when (kind) {
            0 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                ClickableRows.clickableRow(owner as Modifier, payload as () -> Unit, enabled, composer, flags)
            }
            1 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                SheetScreens.sheetScreen(enabled, owner as PaneData, payload as SheetController, composer, flags)
            }
            2 -> {
                // Skip when nothing relevant changed and the composer allows skipping
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = owner as InputValue
                    // Recomputed on each recomposition from the current value, so the field sees
                    // emptiness change as the text changes.
                    val empty = value.text.length == 0
                    InputFields.inputField(
                        true, value, null, empty, if (enabled) 6 else 7, composer,
                        0x46 or (changedFlags shr 3 and 0x70),
                    )
                    // The replaceable group brackets the conditional message so the composer keeps
                    // a stable group structure whether enabled is true or false; start and end
                    // must stay paired or the slot table becomes unbalanced.
                    composer.startReplaceableGroup(90412377)
                    if (enabled) {
                        FieldMessages.fieldMessage(payload as FieldMessage, 7, true, null, null, null, composer, 440, 56)
                    }
                    composer.endReplaceableGroup()
                    // The divider is emitted after the optional message, with 8 dp of padding
                    // above and 16 dp below.
                    Dividers.divider(
                        3, 6, composer,
                        androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f)
                            .padding(top = 8.dp, bottom = 16.dp),
                    )
                }
            }
            3 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                AccountViews.accountView(owner as String, enabled, payload as ErrorState, composer, flags)
            }
            4 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The input is read-only exactly when the lambda was built disabled.
                    val readOnly = !enabled
                    val modifier = EmptyModifier.INSTANCE.padding(vertical = 10.dp)
                    val style = AppTheme.current(composer).fieldStyle
                    // Flags for this call are derived by shifting and masking the captured
                    // changedFlags and adding fixed bits, not through ChangedFlags.update as in
                    // the other branches.
                    TextInputs.textInput(
                        readOnly, owner as FieldState, modifier, style, payload as InputListener, composer,
                        (changedFlags shr 12 and 0x70) or 0x1c0 or (changedFlags shr 15 and 0xe000), 0,
                    )
                }
            }
            5 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                OptionRows.optionRow(owner as PaymentOption, enabled, payload as ContentScreen, composer, flags)
            }
            6 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                OptionHeaders.optionHeader(owner as PaymentOption, enabled, payload as () -> Unit, composer, flags)
            }
            7 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                LabelViews.labelView(enabled, owner as String, payload as LabelState, composer, flags)
            }
            8 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                TextViews.textView(payload as String, owner as Modifier, enabled, composer, flags)
            }
            9 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                (owner as FinancialConnectionsSheetNativeActivity).j(
                    payload as FinancialConnectionsSessionManifest.Pane, enabled, composer, flags,
                )
            }
            10 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                SelectionViews.selectionView(owner as SelectionRegistrar, enabled, payload as ComposeNodeApplier, composer, flags)
            }
            11 -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                TextButtons.textButton(enabled, owner as String, payload as () -> Unit, composer, flags)
            }
            else -> {
                val flags = ChangedFlags.update(changedFlags or 1)
                MerchantViews.merchantView(owner as MerchantInfo, payload as MerchantStyle, enabled, composer, flags)
            }
        }
    }
}
