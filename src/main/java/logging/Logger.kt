/*
 * Gives app.logging.Logger a second name here; both are one type.
 */
package logging

typealias Logger = app.logging.Logger
