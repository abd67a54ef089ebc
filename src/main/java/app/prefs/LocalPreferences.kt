package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The telehealth call's own stored settings: this device's id, the name shown in calls, the camera
 * and microphone choices, feature flags and the telehealth server's address.
 */
class LocalPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("telehealth", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = sharedPreferences

    val uniqueId: String get() = sharedPreferences.getString("uniqueId", "").orEmpty()

    /** The telehealth API's base URL (its socket is at the same host). */
    val apiEndpoint: String get() = sharedPreferences.getString("apiEndpoint", DEFAULT_ENDPOINT)!!

    fun saveClientName(name: String) = sharedPreferences.edit().putString("clientName", name).apply()

    fun getUsername(): String =
        sharedPreferences.getString("username", null) ?: sharedPreferences.getString("clientName", "").orEmpty()

    fun saveUsername(name: String) = sharedPreferences.edit().putString("username", name).apply()

    fun isCameraEnabled(): Boolean = sharedPreferences.getBoolean("cameraState", true)

    fun isMicEnabled(): Boolean = sharedPreferences.getBoolean("micState", true)

    /**
     * The key the call screen keeps this device's participant view model under, so the screen and
     * its dialogs (the chat) get the same one.
     */
    fun sessionKey(): String = "telehealth-session:$uniqueId"

    fun isFeatureEnabled(feature: String): Boolean = sharedPreferences.getBoolean(feature, false)

    companion object {
        const val DEFAULT_ENDPOINT = "https://video.telehealth.example/"
    }
}
