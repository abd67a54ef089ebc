/*
 * Routes taps on the waiting-room preview to an action chosen by the button id given at
 * construction, so one listener class serves every button. The camera and microphone toggles store
 * the new choice in preferences, push it into the view model state and log an analytics event. The
 * join button checks the name before connecting. Other ids open the auth or connection-test
 * dialogs, leave the waiting room or hide the keyboard, and coroutines run in the activity's
 * lifecycle scope.
 */
package app.welsaro

import android.net.Uri
import android.view.View
import androidx.core.content.edit
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.bugsnag.android.Bugsnag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvavex.shared.R
import com.calvavex.shared.databinding.LayoutConnectivityTestBinding
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvent
import authdialog.AuthDialogFragment
import app.validation.NameError

class PreviewClickListener(
    private val binding: WelsaRoActivity,
    private val buttonId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonId) {
            1 -> {
                // The new value is the stored flag inverted, not the on-screen state, so the
                // toggle follows what the repository reports.
                val camState = !binding.viewModel.telehealthRepository.isCameraEnabled()
                binding.viewModel.telehealthRepository.preferences.edit {
                    putBoolean("cameraState", camState)
                }
                binding.viewModel.setState(binding.viewModel.state.copy(
                    isCameraEnabled = camState
                ))
                binding.viewModel.analyticsManager.track(
                    AnalyticsEvent.SettingsUpdatedEvent.CameraSettingsUpdatedEvent(isCameraEnabled = camState)
                )
            }

            2 -> {
                // Same steps as the camera toggle, stored under the micState key.
                val micState = !binding.viewModel.telehealthRepository.isMicEnabled()
                binding.viewModel.telehealthRepository.preferences.edit {
                    putBoolean("micState", micState)
                }
                binding.viewModel.setState(binding.viewModel.state.copy(
                    isMicEnabled = micState
                ))
                binding.viewModel.analyticsManager.track(
                    AnalyticsEvent.SettingsUpdatedEvent.MicSettingsUpdatedEvent(isMicEnabled = micState)
                )
            }
            3 -> {
                val name = binding.viewModel.state.username

                // A blank name, including one of only spaces, must be filled in, and over 70
                // characters is too long, so 70 is the longest name accepted.
                val error = when {
                    name.isBlank() -> NameError.REQUIRED
                    name.length > 70 -> NameError.TOO_LONG
                    else -> null
                }
                if (error == null) {
                    binding.viewModel.telehealthRepository.saveUsername(binding.viewModel.state.username)
                    // The activity must have been started with the join credentials extra. Without
                    // it, the tap ends in an IllegalStateException and nothing connects.
                    val bundle = binding.intent.getParcelableExtra<BaseConnectionInformation>("roomJoinCredentials")
                        ?: throw IllegalStateException("session join credentials missing")
                    // Session details are attached to later error reports, and from is added only
                    // when it is non-empty.
                    Bugsnag.addMetadata("session", "roomId", bundle.roomId)
                    if (bundle.from.isNotEmpty()) {
                        Bugsnag.addMetadata("session", "from", Uri.parse(bundle.from))
                    }
                    Bugsnag.addMetadata("session", "provider", "Chime")

                    // connect suspends, so it runs in the activity's lifecycle scope and is
                    // cancelled if the activity is destroyed.
                    binding.lifecycleScope.launch {
                        binding.connect(bundle)
                    }
                }
                else {
                    // Here error is never null, and each known error shows its message on the name
                    // field's layout.
                    when (error) {
                        NameError.TOO_LONG -> {
                            binding.bindingPreviewActivity.telehealthNameLayout.isErrorEnabled = true
                            binding.bindingPreviewActivity.telehealthNameLayout.error = binding.getString(R.string.username_too_long_error)
                        }
                        NameError.REQUIRED -> {
                            binding.bindingPreviewActivity.telehealthNameLayout.isErrorEnabled = true
                            binding.bindingPreviewActivity.telehealthNameLayout.error = binding.getString(R.string.field_required)
                        }
                        else -> {
                            if(binding.bindingPreviewActivity.telehealthNameLayout.error != null) {
                                binding.bindingPreviewActivity.telehealthNameLayout.error = null
                                binding.bindingPreviewActivity.telehealthNameLayout.isErrorEnabled = false
                            }
                        }
                    }

                }
            }
            4 -> {
                // A new bottom sheet with the connectivity test layout is built on each tap.
                val dialogBinding = LayoutConnectivityTestBinding.inflate(binding.layoutInflater)
                val dialog = BottomSheetDialog(dialogBinding.root.context, R.style.THBottomSheetDialogStyle).apply {
                    behavior.isDraggable = true
                    // Skipping the collapsed state means that dragging down hides the sheet rather
                    // than leaving it half open.
                    behavior.skipCollapsed = true
                    setContentView(dialogBinding.root)
                    setCancelable(true)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // The observer receives both the layout binding and the dialog, and it runs in
                    // the activity's lifecycle scope.
                    binding.lifecycleScope.launch {
                        binding.observeConnectionQuality(dialogBinding, this@apply)
                    }
                }

                dialog.show()


            }
            0 -> {
                // The class's simple name serves as the fragment tag.
                AuthDialogFragment().show(
                    binding.supportFragmentManager,
                    AuthDialogFragment::class.simpleName
                )
            }
            5 -> {
                binding.lifecycleScope.launch {
                    binding.finishWaitingRoom()
                }
            }

            else -> {
                // Any other id hides the soft keyboard, using the clicked view for the insets
                // controller.
                WindowInsetsControllerCompat(binding.window, view).hide(WindowInsetsCompat.Type.ime())
            }
        }
    }
}
