package errors

import app.resources.ResourceState

/**
 * The session already has as many participants as it takes.
 */
object ParticipantLimitError : ResourceState
