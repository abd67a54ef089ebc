/*
 * Routes each value from an ErrorHandlingActivity's view model LiveData to the activity, with kind
 * choosing the branch: 0 for screen state, 1 for destinations, 2 for control events, and any other
 * value for dialog events.
 */
package app.di5

import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messages.CancelPrompt
import app.messages.ScreenState

internal class ActivityEventRouter (private val target: ErrorHandlingActivity, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    when (kind) {
      0 -> {
        // A null state is ignored, and only the first of several errors reaches showError.
        val screenState = it as ScreenState<*>?
        if (screenState != null) {
          target.onStateChanged(screenState.data)
          target.updateLoadingDialog(screenState.loading)
          if (screenState.errors.isNotEmpty()) {
            target.showError(screenState.errors.first(), target.viewModel)
          }
        }
      }
      1 -> target.onDestination(it as AppointmentAction)
      2 -> target.onControlEvent(it as CalendarEvent)
      else -> target.onDialogEvent(it as CancelPrompt)
    }
  }
}
