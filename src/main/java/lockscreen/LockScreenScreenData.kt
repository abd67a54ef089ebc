/*
 * Bundles the lock screen's title, subtitle and boolean view flags in one immutable value.
 */
package lockscreen

data class LockScreenScreenData(
    val title: String,
    val subtitle: String,
    val isFingerprintViewVisible: Boolean,
    val isCancelButtonVisible: Boolean,
    val resetPinLockView: Boolean,
    val shakePinLockView: Boolean,
    val isErrorDotsVisible: Boolean
)
