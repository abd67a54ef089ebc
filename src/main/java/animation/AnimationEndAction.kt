package animation

/**
 * An action to run once an animation ends; LockScreenAnimatorListener runs it in its second mode.
 */
fun interface AnimationEndAction {
    fun invoke()
}
