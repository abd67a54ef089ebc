package app.call.ui

import com.calvavex.shared.R
import com.calvavex.shared.databinding.LayoutSessionSettingsBinding
import androidx.lifecycle.ViewModelProvider
import app.meeting3.ChimeMeetingController
import com.calvavex.shared.providers.TelehealthViewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Shows the call's settings as they stand: the chosen audio device (and its picker), the chat
 * preview and noise suppression switches. Closes the settings once the session says they are hidden.
 */
class SessionStateHandler(
    private val fragment: SessionSettingsFragment,
    private val binding: LayoutSessionSettingsBinding,
) : suspend (CallPreferencesUiState) -> Unit {

    /** The call screen's session (its activity-scoped meeting), which the settings fragment reads too. */
    private val sessionViewModel: ChimeMeetingController by lazy {
        val factory: TelehealthViewModelFactory = fragment.di.direct.instance()
        ViewModelProvider(fragment.requireActivity(), factory)[ChimeMeetingController::class.java]
    }

    override suspend fun invoke(state: CallPreferencesUiState) {
        if (!state.isShown) {
            fragment.dismissAllowingStateLoss()
            return
        }
        binding.settingsChatPreviewOption.settingsSwitch.isChecked = state.chatOverlayEnabled
        binding.settingsNoiseSuppressionOption.settingsSwitch.isChecked = state.noiseSuppressionEnabled

        val speakerOption = binding.settingsSpeakerOption
        val devices = state.availableAudioDevices
        val selected = devices.firstOrNull { it.isSelected }
        speakerOption.settingLabel.text =
            selected?.displayName ?: fragment.getString(R.string.settings_device_settings_label)
        // There is nothing to change to with fewer than two devices.
        speakerOption.settingsAction.isEnabled = devices.size > 1
        speakerOption.settingsAction.setOnClickListener { showAudioDevices(devices) }
    }

    private fun showAudioDevices(devices: List<AudioDeviceViewState>) {
        val names = devices.map { it.displayName }.toTypedArray()
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.settings_audio_device_dialog_title)
            .setSingleChoiceItems(names, devices.indexOfFirst { it.isSelected }) { dialog, which ->
                dialog.dismiss()
                if (!devices[which].isSelected) {
                    sessionViewModel.process(SessionEvent.AudioDeviceSelected(devices[which]))
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
