/*
 * Holds one audio device's label and whether it is currently selected.
 */
package app.call.ui

data class AudioDeviceViewState(val displayName: String, val isSelected: Boolean)
