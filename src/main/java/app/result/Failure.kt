/*
 * The failed Result, carrying the thrown error and an optional numeric code.
 */
package app.result

data class Failure(val exception: Throwable, val code: Int?) : Result()
