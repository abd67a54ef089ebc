package result

/**
 * Answers a runtime permission request: [onPermissionResult] gets whether it was granted.
 */
interface PermissionResultCallback {
    fun onPermissionResult(result: Any?)
}
