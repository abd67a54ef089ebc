package app.messages

/**
 * A newer version of the app is out; a critical one must be installed before going on.
 */
data class AppUpdateError(val appForUpdate: AppForUpdate) : MessageEvent()

data class AppForUpdate(val isCritical: Boolean)
