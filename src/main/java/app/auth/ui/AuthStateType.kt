@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.auth.ui

import org.kodein.type.TypeReference

/**
 * Type token of [AuthViewModel]
 */
internal class AuthStateType: TypeReference<AuthViewModel>()
