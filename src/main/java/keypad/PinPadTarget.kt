package keypad

import android.content.Context
import com.calvavex.clients.module.lock.view.LockScreenPinView

/**
 * The PIN view the pad's keys act on; [context] is the screen the cancel key closes.
 */
class PinPadTarget(val target: LockScreenPinView) {
    val context: Context get() = target.context
}
