/*
 * Lets app.settings code name login.LogInSource without importing that package.
 */
package app.settings

typealias LogInSource = login.LogInSource
