/*
 * Routes view model values to a BaseViewModelFragment by kind, as the activity router does. The
 * difference is that the first error goes to the overridable onError instead of being shown
 * directly.
 */
package app.di5

import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messages.CancelPrompt
import app.messages.ScreenState

internal class FragmentEventRouter<T> (private val target: BaseViewModelFragment<T, *>, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    val flags = BaseViewModelFragment.NO_FLAGS
    when (kind) {
      0 -> {
        val screenState = it as ScreenState<*>?
        if (screenState != null) {
          // The data is cast to T without a check, so a type mismatch surfaces only where the
          // fragment uses the value.
          target.onStateChanged(screenState.data as T)
          target.updateLoadingDialog(screenState.loading)
          if (screenState.errors.isNotEmpty()) {
            target.onError(screenState.errors.first())
          }
        }
      }
      1 -> target.onDestinationChanged(it as AppointmentAction)
      2 -> target.onControlEvent(it as CalendarEvent)
      else -> target.onDialogEvent(it as CancelPrompt)
    }
  }
}
