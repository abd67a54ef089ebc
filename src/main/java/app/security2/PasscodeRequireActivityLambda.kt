/*
 * Returns the PasscodeRequireActivity's view model store when switchingField is 0, and its default
 * view model creation extras for any other value.
 */
package app.security2

import com.calvavex.clients.module.security.passcode.ui.PasscodeRequireActivity

public final class PasscodeRequireActivityLambda public constructor(
    private val activity: PasscodeRequireActivity,
    private val switchingField: Int,
) : Function0<Any?> {
    public override operator fun invoke(): Any? = when (switchingField) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
