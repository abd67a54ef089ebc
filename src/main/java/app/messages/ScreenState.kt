/*
 * Screen snapshot that pairs data of type T with an optional loading state and errors.
 */
package app.messages

data class ScreenState<T>(val data: T,
                       val loading: Loading?,
                       val errors: List<ErrorEvent>)
