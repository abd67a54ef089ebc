package app.messaging.store

/**
 * The stored messaging profile, under the name the repositories use.
 */
typealias ProfileDao = ProfileQuery
