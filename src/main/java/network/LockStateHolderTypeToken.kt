package network

import org.kodein.type.TypeReference

import lock.LockStateHolder

/**
 * Captures LockStateHolder as a runtime type token for Kodein bindings.
 */
class LockStateHolderTypeToken : TypeReference<LockStateHolder>()
