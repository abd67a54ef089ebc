/*
 * Base for fragments driven by a BaseViewModel. Once the view exists, the fragment observes the
 * model's screen state and three event streams, and a FragmentEventRouter kind routes each one to
 * an overridable hook. Loading state drives a lazily created loading dialog. Errors go to the host
 * ErrorHandlingActivity, which owns the error and update dialogs. Subclasses supply getViewModel
 * and onStateChanged.
 */
package app.di5

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData as W
import androidx.lifecycle.Observer
import app.messages.AppUpdateError
import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messages.CancelPrompt
import app.messages.ErrorEvent
import app.messages.GeneralError
import app.messages.Hide
import app.messages.Loading
import app.messages.Show
import com.calvavex.clients.core.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import navigation.BackHandler

abstract class BaseViewModelFragment<T, VM: BaseViewModel<T>> : BaseDiFragment(), BackHandler {

  abstract fun onStateChanged(state: T)

  abstract fun getViewModel(): VM

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(getViewModel()) {
      // Using viewLifecycleOwner ties the observers to the view, so they are removed when the view
      // is destroyed and added again for a new view. Kinds 0 to 3 match the router's branches.
      screenState.observe(viewLifecycleOwner, Observer(CallbackAdapter(2, FragmentEventRouter(this@BaseViewModelFragment, 0))::invoke))
      observeEvent(this.destinations, FragmentEventRouter(this@BaseViewModelFragment, 1))
      observeEvent(this.controlEvents, FragmentEventRouter(this@BaseViewModelFragment, 2))
      observeEvent(this.dialogEvents, FragmentEventRouter(this@BaseViewModelFragment, 3))
    }
  }

  open fun onDestinationChanged(destination: AppointmentAction) {}

  open fun onControlEvent(controlEvent: CalendarEvent) {}

  open fun onError(error: ErrorEvent) {
    handleError(error, getViewModel())
  }

  fun handleError(error: ErrorEvent, model: BaseViewModel<*>) {
    // Only these two error types are handled. If the host is not an ErrorHandlingActivity, the
    // safe cast yields null and nothing is shown.
    when (error) {
      is GeneralError -> showErrorDialog(error.title, error.message, error.positiveButtonMessage, model)
      is AppUpdateError -> (activity as? ErrorHandlingActivity)?.showUpdateDialog(error, model)
    }
  }

  open fun onDialogEvent(dialogEvent: CancelPrompt) {}
  fun updateLoadingDialog(loading: Loading?) {
    if (loading == null) return

    when (loading) {
      is Show -> loadingDialog.value.show(loading.message.ifEmpty { getString(R.string.loading) }, loading.skipped)
      is Hide -> {
        // Hide dismisses only a dialog that is showing and then clears the helper's reference. A
        // null loading leaves the dialog as it is.
        val helper = loadingDialog.value
        val dialog = helper.dialog
        if (dialog != null && dialog.isShowing) {
          helper.dialog?.dismiss()
          helper.dialog = null
        }
      }
    }
  }

  fun observeEvent(liveData: W<*>, function: Function1<Any?, Unit>) {
    liveData.observe(viewLifecycleOwner, Observer(CallbackAdapter(3, function)::invoke))
  }

  fun showErrorDialog(errorTitle: String, errorMessage: String, positiveButtonMessage: String, viewModelWithError: BaseViewModel<*>) { (activity as? ErrorHandlingActivity)?.showErrorDialog(errorTitle, errorMessage, positiveButtonMessage, viewModelWithError) }

  override fun isBackHandled() = false

  companion object {
    @JvmField
    val NO_FLAGS: Int = 0
    @JvmStatic
    fun <T, VM : BaseViewModel<T>> showErrorFromFragment(currentFragment: BaseViewModelFragment<T, VM>, title: String, text: String) {
      // An empty button label makes the activity fall back to its got_it string.
      currentFragment.showErrorDialog(title, text, "", currentFragment.getViewModel())
    }
  }
}
