/*
 * Kodein type token for LogOutUseCase, imported under the alias LockStateHolder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import logout.LogOutUseCase as LockStateHolder

class LockStateHolderTypeToken : TypeReference<LockStateHolder>()
