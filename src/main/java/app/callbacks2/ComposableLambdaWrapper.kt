/*
 * Wraps one composable screen as a (Composer, Int) -> Unit lambda, holding a target, a boolean and
 * changed flags to pass on later. The public constructors only reorder these values, and the third
 * one fixes kind at 9 for a box around a plain callback. On invoke, kind picks the screen and
 * target is cast to that screen's type, so a target that does not match its kind throws
 * ClassCastException.
 */
package app.callbacks2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.controller.SheetControllerState
import app.dispatch2.LambdaDispatcher
import app.form.FormState
import app.parcel.AccountRemoveTarget
import app.parcel.CardRemoveTarget
import app.parcel.LinkAccount
import app.sheet.BottomSheetContent
import app.sheet.DispatchContent
import app.sheet.SheetState
import app.auth.flow.ErrorState
import app.ui.compose.BoxedContent
import app.forms.InputText
import app.ui.compose.InputTextField
import app.forms.SheetButtons
import app.ui.compose.SheetButtonsTarget
import app.ui.compose.SheetController
import app.ui.error.ErrorContent
import app.ui.form.FormStateView

// Composable callbacks, the one to run chosen by [kind].
class ComposableLambdaWrapper private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    constructor(target: Any, flag: Boolean, flags: Int, kind: Int) : this(kind, target, flag, flags)
    constructor(flag: Boolean, target: Any, flags: Int, kind: Int) : this(kind, target, flag, flags)
    constructor(flags: Int, target: () -> Unit, flag: Boolean) : this(9, target, flag, flags)

    override fun invoke(composer: Composer, callFlags: Int) {
        // Bit 0 is set on the stored flags before they go to the callee; kinds 3 and 7 build their
        // own flags and do not use this value.
        val changed = updateChangedFlags((flags or 0x1))
        when (kind) {
            0 -> RemoveAccount(target as AccountRemoveTarget, flag, composer, changed)
            1 -> RemoveCard(target as CardRemoveTarget, flag, composer, changed)
            2 -> LinkAccountContent(target as LinkAccount, flag, composer, changed)
            // 0xb keeps bits 0, 1 and 3 of the caller's flags; callFlags 2 gives 2, so a skipping
            // composer skips the group, while 3 gives 3 and draws.
            3 -> if ((callFlags and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (!flag) {
                // Drawn only when flag is false; flags shifted right by 12 and masked with 0x1C00
                // keep bits 22 to 24 of the stored flags.
                FormStateView(false, 0f, false, target as FormState, composer, (flags shr 12) and 0x1C00, 7)
            }
            4 -> ErrorContent(flag, target as ErrorState, composer, changed)
            5 -> BottomSheetContent(flag, target as SheetState, composer, changed)
            6 -> DispatchContent(flag, target as LambdaDispatcher, composer, changed)
            7 -> if ((callFlags and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // For flags 2, shifting left by 3 gives 0x10, the 0x70 mask keeps it, and or-ing
                // 0x188 yields 0x198.
                InputTextField(
                    (target as InputText).textFieldState,
                    flag,
                    Modifier.padding(start = 16.dp, end = 8.dp),
                    composer,
                    (flags shl 3) and 0x70 or 0x188,
                    0,
                )
            }
            8 -> SheetButtons(target as SheetButtonsTarget, flag, composer, changed)
            9 -> BoxedContent(flag, target as () -> Unit, composer, changed)
            else -> SheetController(target as SheetControllerState, flag, composer, changed)
        }
    }
}
