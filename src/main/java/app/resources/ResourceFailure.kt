/*
 * The failing side of ResourceResult, holding how the request failed.
 */
package app.resources

data class ResourceFailure(val error: ResourceState) : ResourceResult
