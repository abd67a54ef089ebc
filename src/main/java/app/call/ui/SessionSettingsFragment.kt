/*
 * Shows session settings in a full-screen dialog with three rows: device settings, chat preview
 * and noise suppression. The ChimeMeetingController comes from the activity's ViewModelProvider
 * using the DI-supplied factory, so the dialog shares it with the activity. Once the view exists,
 * the fragment fills in the static labels and pads the root for system insets. While the view is
 * started, it also collects two controller flows: settings state goes to a SessionStateHandler,
 * and connection state decides whether the device row is shown. Switch clicks are sent back to the
 * controller as events, and opening the dialog sends ShowSessionSettings and records an analytics
 * event.
 */
package app.call.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.events.SessionSettingsViewed
import com.calvavex.shared.analytic.AnalyticsManager
import app.meeting3.ChimeMeetingController
import com.calvavex.shared.R
import com.calvavex.shared.databinding.LayoutSessionSettingsBinding
import com.calvavex.shared.providers.TelehealthViewModelFactory
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.sidesOf
import dev.chrisbanes.insetter.windowInsetTypesOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import ui.widget.setStartDrawableRes

class SessionSettingsFragment : DialogFragment(), DIAware {

    override val di: DI by closestDI()

    private val sessionViewModelFactory: TelehealthViewModelFactory by instance()

    /**
     * Lazy because requireActivity only works once the fragment is attached; scoping to the
     * activity yields the same controller the call screen uses.
     */
    private val viewModelProvider by lazy { ViewModelProvider(requireActivity(), sessionViewModelFactory) }

    private val sessionViewModel: ChimeMeetingController by lazy {
        viewModelProvider[ChimeMeetingController::class.java]
    }

    private val analytics: AnalyticsManager by instance()

    /**
     * Set in onCreateView and cleared in onDestroyView so the dialog does not hold views after
     * they are torn down.
     */
    private var binding: LayoutSessionSettingsBinding? = null

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutSessionSettingsBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to assert here because onCreateView has just assigned the binding.
        val binding = this.binding!!
        binding.settingsClose.setOnClickListener {
            // Closing goes through the controller; the fragment does not dismiss itself here.
            sessionViewModel.process(SessionEvent.HideSessionSettings)
        }

        val deviceSettingBinding = binding.settingsSpeakerOption
        deviceSettingBinding.settingsAction.setText(R.string.action_change)
        deviceSettingBinding.rowTitle.setText(R.string.settings_device_settings_title)
        deviceSettingBinding.settingLabel.setText(R.string.settings_device_settings_label)
        deviceSettingBinding.settingLabel.setStartDrawableRes(R.drawable.vd_speaker_icon)

        val chatPreviewSettingBinding = binding.settingsChatPreviewOption
        chatPreviewSettingBinding.settingLabel.setText(R.string.settings_chat_option_label)
        chatPreviewSettingBinding.settingTitle.setText(R.string.settings_chat_option_title)

        val noiseSuppressionSettingBinding = binding.settingsNoiseSuppressionOption
        noiseSuppressionSettingBinding.settingLabel.setText(R.string.settings_noise_suppression_option_label)
        noiseSuppressionSettingBinding.settingTitle.setText(R.string.settings_noise_suppression_option_title)

        // Horizontal padding for system bar and display cutout insets
        Insetter.builder()
            .padding(
                windowInsetTypesOf(navigationBars = true, statusBars = true, displayCutout = true),
                sidesOf(left = true, right = true),
                animated = true,
            )
            .applyToView(binding.root)

        // Two child launches let both flows be collected at once. repeatOnLifecycle cancels
        // collection when the view stops and restarts it on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest drops any unfinished handling of an older settings value when
                    // a newer one arrives.
                    sessionViewModel.sessionSettingsFlow.collectLatest(SessionStateHandler(this@SessionSettingsFragment, binding))
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sessionViewModel.sessionStateFlow.collectLatest {
                        // The device settings row is shown only while the session is CONNECTED and
                        // hidden in every other connection state.
                        binding.settingsSpeakerOption.root.isVisible = it.connectionState == ConnectionState.CONNECTED
                    }
                }
            }
        }

        // A click listener does not fire when the switch is set in code, so only user taps send
        // events. By the time it runs, isChecked already holds the new position.
        binding.settingsChatPreviewOption.settingsSwitch.setOnClickListener {
            sessionViewModel.process(SessionEvent.ChatPreviewToggled(binding.settingsChatPreviewOption.settingsSwitch.isChecked))
        }

        binding.settingsNoiseSuppressionOption.settingsSwitch.setOnClickListener {
            sessionViewModel.process(SessionEvent.NoiseSuppressionToggled(binding.settingsNoiseSuppressionOption.settingsSwitch.isChecked))
        }

        // Sent every time the view is created, including after recreation.
        sessionViewModel.process(SessionEvent.ShowSessionSettings)

        analytics.track(SessionSettingsViewed)
    }
}
