/*
 * The success outcome of a ResultState, with no value attached.
 */
package app.error

object SuccessResult : ResultState
