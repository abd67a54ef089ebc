package app.util

/**
 * An object that `UniqueIdRegistry` keeps a key for, for as long as the object lives.
 */
interface KeyOwner
