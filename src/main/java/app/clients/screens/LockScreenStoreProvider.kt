/*
 * Returns the lock screen activity's ViewModelStore for mode 0 and its default creation extras for
 * any other mode, typed only as Any.
 */
package app.clients.screens

import com.calvavex.clients.module.lock.LockScreenActivity

class LockScreenStoreProvider(
    private val lockScreenActivity: LockScreenActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> lockScreenActivity.viewModelStore
            else -> lockScreenActivity.defaultViewModelCreationExtras
        }
    }
}
