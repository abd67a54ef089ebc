/*
 * Callback whose kind selects one of four actions on the untyped source and target: closing a
 * swipe state, sending a form event and navigating, focusing a field or showing the keyboard, or
 * removing a registry entry under its lock. The secondary constructor fixes kind 2 for typed
 * tokens and a focus target. flag gates or alters each action, and the casts fail if source and
 * target do not match the kind.
 */
package app.ui.compose

import androidx.compose.ui.platform.SoftwareKeyboardController
import bankevents.FormEvent
import banknavigation.NavigationEvent
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment
import coroutines.Coroutines
import coroutines.TaskScope
import focus.FocusTarget
import app.ui2.SwitchedAction
import locks.SyncLock
import platform.KeyboardControl
import subscriptions.FlowSource
import app.ui.compose.TypographyTokens

class ActionLambda(
    val kind: Int,
    val source: Any?,
    val target: Any?,
    val flag: Boolean,
) : Function0<Any> {

    constructor(tokens: TypographyTokens, focusTarget: FocusTarget, flag: Boolean) : this(2, tokens, focusTarget, flag)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                if (flag) {
                    val c = source as ContentState
                    // The close task is launched only when flag is set and confirmChange, called
                    // with ContentMode.Closed, returns true. A non-Boolean result fails the cast.
                    if ((c.swipeState.confirmChange as Function1<Any?, Any?>).invoke(ContentMode.Closed) as Boolean) {
                        val closeTask = CloseTask(c, null)
                        Coroutines.launch(target as TaskScope, null, null, closeTask, 3)
                    }
                }
                return Unit
            }

            1 -> {
                val notify = flag
                val usBankAccountFormFragment = source as USBankAccountFormFragment
                if (notify) {
                    usBankAccountFormFragment.j0()?.handleAction(FormEvent.INSTANCE)
                }
                (target as SwitchedAction).invoke()

                // j0() is read again after the switched action has run, so a null at this point
                // skips navigation even if the form event was sent.
                val handler = usBankAccountFormFragment.j0()
                if (handler != null) {
                    handler.handleNavigation(NavigationEvent.INSTANCE)
                }
                return Unit
            }

            2 -> {
                val tokens = source as TypographyTokens
                // Request focus first; once focused, show the keyboard unless the flag is set
                return if (!tokens.isFocused()) {
                    (target as FocusTarget).request()
                    true
                } else {
                    // Both paths return true. flag only suppresses showing the keyboard, and a
                    // null controller is passed over silently.
                    if (!flag) {
                        val softwareKeyboardController: SoftwareKeyboardController? = tokens.keyboardController
                        if (softwareKeyboardController != null) {
                            (softwareKeyboardController as KeyboardControl).show()
                        }
                    }
                    true
                }
            }

            else -> {
                if (flag) {
                    val storage = source as FlowSource
                    val key = target as String
                    val registry = storage.registry

                    // The removal runs under the registry's lock, so it does not interleave with
                    // other code holding that lock. A key that is absent leaves the map unchanged.
                    synchronized(registry.lock as SyncLock) {
                        (registry.entries as LinkedHashMap<Any?, Any?>).remove(key)
                    }
                }
                return Unit
            }
        }
    }
}
