/*
 * The succeeding side of ResourceResult, holding the request's data, possibly null.
 */
package app.resources

data class ResourceSuccess(val data: Any?) : ResourceResult
