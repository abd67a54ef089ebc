/*
 * The event kinds are fixed here because the class is sealed. The two settings events each pass a
 * fixed event name and one boolean property saying whether that device is now enabled.
 */
package app.analytics

/**
 * A product-analytics event of the telehealth call.
 */
sealed class AnalyticsEvent(val name: String, val properties: Map<String, Any?>) {
    sealed class SettingsUpdatedEvent(name: String, properties: Map<String, Any?>) : AnalyticsEvent(name, properties) {
        class CameraSettingsUpdatedEvent(isCameraEnabled: Boolean) :
            SettingsUpdatedEvent("Camera Settings Updated", mapOf("camera_enabled" to isCameraEnabled))

        class MicSettingsUpdatedEvent(isMicEnabled: Boolean) :
            SettingsUpdatedEvent("Mic Settings Updated", mapOf("mic_enabled" to isMicEnabled))
    }
}
