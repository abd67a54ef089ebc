package app.security

import reminder.ReminderInterval

/**
 * @param usePasscode Use pin code
 * @param useFingerprint Use fingerprint authentication
 * @param fingerprintEnrolled Is fingerprint has at least one enrolled biometric key
 * @param requiredInterval How much time can be passed from the last authorization until app requires
 * repeated authorization
 */
data class SecuritySettingsScreenData(
    val usePasscode: Boolean,
    val useFingerprint: Boolean,
    val fingerprintEnrolled: Boolean,
    val requiredInterval: ReminderInterval
) {
    /**
     * Defaults with passcode and fingerprint off and re-authorization required immediately.
     */
    companion object {
        /**
         * Exposed as a static field so Java callers can read DEFAULT directly.
         */
        @JvmField
        val DEFAULT = SecuritySettingsScreenData(
            usePasscode = false,
            useFingerprint = false,
            fingerprintEnrolled = false,
            requiredInterval = ReminderInterval.IMMEDIATELY
        )
    }
}
