package app.util

/**
 * A lazy value for the main thread alone, without locking.
 */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
