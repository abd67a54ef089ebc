package app.messaging.api

/**
 * One messaging API request, run by invoking it.
 */
typealias ServiceCall<T> = suspend () -> T
