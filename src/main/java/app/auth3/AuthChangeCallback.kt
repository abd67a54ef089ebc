package app.auth3

import com.calvavex.auth.model.domain.UserCredentials

/** Told when the stored telehealth sign-in changes (null once signed out). */
fun interface AuthChangeCallback {
    fun onCredentialsChanged(credentials: UserCredentials?)
}
