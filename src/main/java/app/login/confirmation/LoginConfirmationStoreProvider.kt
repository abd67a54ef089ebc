package app.login.confirmation

import com.calvavex.clients.module.confirmation.view.LoginConfirmationActivity

/**
 * Supplies the activity's view model store (kind 0) or its default view model creation extras (any other kind).
 */
class LoginConfirmationStoreProvider(
    private val owner: LoginConfirmationActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0, negative values included, returns the creation extras.
        return when (kind) {
            0 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
