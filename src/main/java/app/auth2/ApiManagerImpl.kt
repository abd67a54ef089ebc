package app.auth2

/**
 * The portal API manager, under the name the settings use cases take it by.
 */
typealias ApiManagerImpl = ApiManager
