package tracking

/**
 * A sign-in screen event for analytics; [kind] says which, [flag] carries its yes/no detail.
 */
data class LoginEvent(val kind: Int, val flag: Boolean)
