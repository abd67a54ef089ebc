package com.calvavex.clients.core.di.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app runs its coroutines on, injected so that tests can replace them.
 */
interface ICoroutineDispatchers {
    fun io(): CoroutineDispatcher

    /**
     * The dispatcher for blocking work, as a property for the repositories' calls.
     */
    val io: CoroutineDispatcher get() = io()
    fun main(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
}

class CoroutineDispatchers : ICoroutineDispatchers {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun default(): CoroutineDispatcher = Dispatchers.Default
}
