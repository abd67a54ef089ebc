/*
 * Runs one of two end-of-animation actions chosen by mode, and ignores cancel, repeat and start.
 * Mode 0 clears the PIN shake and error-dot flags in the lock screen state, and any other mode
 * invokes the target.
 */
package app.clients.screens

import android.animation.Animator
import animation.AnimationEndAction
import com.calvavex.clients.module.lock.LockScreenActivity
import lockscreen.LockScreenScreenData

class LockScreenAnimatorListener(
    private val target: Any?,
    private val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // The target must match the mode, since a target of the wrong type throws
                // ClassCastException here.
                val viewModel = (target as LockScreenActivity).viewModel
                val screenData = viewModel.currentState as LockScreenScreenData?
                viewModel.setState(
                    screenData?.copy(
                        shakePinLockView = false,
                        isErrorDotsVisible = false
                    )
                )
            }
            else -> (target as AnimationEndAction).invoke()
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
