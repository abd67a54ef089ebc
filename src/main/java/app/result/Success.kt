/*
 * The successful Result, holding the block's value, which may be null.
 */
package app.result

data class Success(val value: Any?) : Result()
