package lockscreen.event

/**
 * The PIN or the fingerprint was checked: [hasPinOrFingerAuthSucceed] tells the outcome, [delay]
 * how long the screen stays before closing.
 */
data class LockScreenStateEvent(val hasPinOrFingerAuthSucceed: Boolean, val delay: Long = 0)
