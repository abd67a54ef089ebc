package errors

import app.resources.ResourceState

/**
 * The telehealth server could not be reached.
 */
object NoConnectionError : ResourceState
