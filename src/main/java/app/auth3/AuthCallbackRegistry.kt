/*
 * Detaches auth change callbacks from the credential store's shared preferences, using the store's
 * cache to find each callback's registered listener.
 */
package app.auth3

import app.credentials.UserCredentialsStore

class AuthCallbackRegistry(
    val authDataSource: UserCredentialsStore,
) {

    /**
     * A callback with no cache entry is ignored; otherwise its listener is unregistered and the
     * entry dropped, so a second call does nothing.
     */
    fun removeCallback(callback: AuthChangeCallback) {
        authDataSource.cache[callback]?.let {
            authDataSource.preferences.unregisterOnSharedPreferenceChangeListener(it)
            authDataSource.cache.remove(callback)
        }
    }

    /** The store of the signed-in telehealth user's credentials. */
    val credentialsStore: UserCredentialsStore get() = authDataSource
}
