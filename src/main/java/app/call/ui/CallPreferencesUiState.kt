package app.call.ui

/**
 * Immutable snapshot; use copy() to change a single setting.
 */
data class CallPreferencesUiState(
  val availableAudioDevices: List<AudioDeviceViewState>,
  val chatOverlayEnabled: Boolean,
  val noiseSuppressionEnabled: Boolean,
  /** The settings screen is open (false once the user closes it). */
  val isShown: Boolean = false
)
