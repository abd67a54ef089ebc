package common.provider

/**
 * The state of a telehealth launch: [DefaultProvider] once the connection information is loaded and
 * the call can be opened.
 */
sealed class TelehealthState {
    object DefaultProvider : TelehealthState()
}
