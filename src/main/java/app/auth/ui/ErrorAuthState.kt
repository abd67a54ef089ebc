package app.auth.ui

import app.resources.ResourceState

/**
 * Failed auth state
 *
 * @property error - cause of the failure
 */
internal class ErrorAuthState(val error: ResourceState): AuthState
