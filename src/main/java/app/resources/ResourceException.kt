package app.resources

/**
 * A telehealth request that failed; [resourceState] says how, when the server told.
 */
class ResourceException(val resourceState: ResourceState?, cause: Throwable? = null) : Exception(cause)
