package base

/**
 * What a screen that asks for runtime permissions is told: every answer at once, and the
 * permission whose refusal it has to explain.
 */
interface PermissionCallbacks {
    fun onPermissionsResult(results: Map<String, Boolean>)

    fun onPermissionDenied(permission: String)
}
