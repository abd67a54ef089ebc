/*
 * Gathers several session-screen actions and lookups into one callable, picked by kind. 0 records
 * that the first launch is over and finishes setup. 1 and 2 fetch the host or participant view
 * model. 3 builds a provider from the connection factory. 4 builds a window insets controller. Any
 * other kind stops local video and ends the session. Only kinds 1 to 4 return a value; the rest
 * return Unit.
 */
package session

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.calvavex.shared.ui.session.SessionActivity
import app.meeting3.LocalVideoPresenter
import app.meeting.session.TelehealthHostViewModel
import viewmodel.TelehealthParticipantViewModel

/**
 * Initializers and actions of the session screen; [kind] selects which one runs.
 */
class SessionDependencies(
    private val activity: SessionActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = activity.sessionViewModel
                // The flag is saved to preferences and mirrored into the view model state, so the
                // saved value and the screen agree.
                vm.preferences.sharedPreferences.edit().putBoolean("firstLaunch", false).apply()
                vm.setState(vm.state.copy(isFirstLaunch = false))
                activity.currentStepView?.finishSetup()
            }
            1 -> {
                return activity.sessionViewModelProvider[TelehealthHostViewModel::class]
            }
            2 -> {
                // The participant view model is stored under the saved session key, so each
                // distinct key gets its own instance.
                return activity.sessionViewModelProvider[activity.preferencesRepo.sessionKey(), TelehealthParticipantViewModel::class]
            }
            3 -> {
                return ViewModelProvider(activity, activity.connectionViewModelLazy.value)
            }
            4 -> {
                return WindowInsetsControllerCompat(activity.window, activity.viewBinding.root)
            }
            else -> {
                val presenter = activity.publisherViewModel as LocalVideoPresenter
                // Local video stops before the presenter is released and the session ended.
                presenter.audioVideo?.stopLocalVideo()
                presenter.release()
                activity.sessionViewModel.endSession()
            }
        }
        return Unit
    }
}
