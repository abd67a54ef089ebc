package app.di.kodein

/**
 * The Kodein container a screen or view model resolves its dependencies from.
 */
typealias DiContext = org.kodein.di.DI
