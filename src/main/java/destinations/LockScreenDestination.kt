package destinations

import event.Destination

/**
 * What the lock screen's view model asks its activity to do.
 */
sealed interface LockScreenDestination : Destination {
    /**
     * The check ended: [success] unlocks (the screen closes after [delay] ms), otherwise the client
     * is signed out.
     */
    data class Result(val success: Boolean, val delay: Long = 0) : LockScreenDestination

    /** Ask for the fingerprint. */
    object ShowBiometricAuth : LockScreenDestination
}
