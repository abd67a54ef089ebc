/*
 * Base activity that observes its view model and turns screen state into loading, error and update
 * dialogs. onCreate subscribes to the screen state and three event streams through
 * ActivityEventRouter kinds 0 to 3. These call back into onStateChanged, updateLoadingDialog,
 * showError and the overridable event hooks. The two dialog fields keep at most one error dialog
 * and one update dialog alive, and an update prompt cancels any open error dialog. Fragments reach
 * these dialogs by casting their host activity.
 */
package app.di5

import android.os.Bundle
import androidx.lifecycle.LiveData as W
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.P0_2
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
import androidx.appcompat.app.AlertDialog as j
import dialog.DialogParams as g_2
import login.callbacks.DialogClickHandler
import navigation.BackHandler

// Basic Activity with error handling and showing loading dialogs

abstract class ErrorHandlingActivity : KodeinActivity() {
  abstract fun onStateChanged(data: Any?)
  abstract val viewModel: BaseViewModel<*>

  @JvmField var updateDialog: j? = null
  @JvmField var errorDialog: j? = null

  open fun showError(error: ErrorEvent, viewModelWithError: BaseViewModel<*>) {
    when (error) {
      is GeneralError -> showErrorDialog(error.title, error.message, "", viewModelWithError)
      is AppUpdateError -> showUpdateDialog(error, viewModelWithError)
    }
  }

  fun showErrorDialog(errorTitle: String, errorMessage: String, positiveButtonMessage: String, viewModelWithError: BaseViewModel<*>) {
    // While an error dialog is held, further errors are dropped rather than stacked. This method
    // never resets the field.
    if (errorDialog != null) return

    // Each empty argument falls back to a resource string. For example, showErrorFromFragment
    // passes an empty button label, which becomes got_it.
    val title = errorTitle.takeUnless { it.isEmpty() } ?: getString(R.string.something_went_wrong_title)
    val message = errorMessage.takeUnless { it.isEmpty() } ?: getString(R.string.something_went_wrong_text)
    val positiveMessage = positiveButtonMessage.takeUnless { it.isEmpty() } ?: getString(R.string.got_it)

    val dialogBuilder = P0_2(this, R.style.AlertDialog_MaterialTheme)
    val params = dialogBuilder.b as g_2
    params.title = title
    params.message = message
    dialogBuilder.t(positiveMessage, null)
    params.onDismissListener = DismissListener(this, viewModelWithError, 1)
    errorDialog = dialogBuilder.j().apply { show() }
  }

  fun showUpdateDialog(error: AppUpdateError, viewModelWithError: BaseViewModel<*>) {
    // Any open error dialog is cancelled first, so the update prompt is not shown alongside it.
    errorDialog?.cancel()
    if (updateDialog != null) return

    val title: String
    val message: String
    // A critical update gets its own title and message and a dialog that cannot be cancelled, with
    // no not_now button, so only the update action remains. A non-critical update can be cancelled
    // and offers not_now.
    val isCritical = error.appForUpdate.isCritical
    title = when {
      isCritical -> getString(R.string.critical_update_available_title)
      !isCritical -> getString(R.string.non_critical_update_available_title)
      else -> throw IllegalStateException("AppForUpdate type is not supported")
    }
    message = when {
      isCritical -> getString(R.string.critical_update_available_message)
      !isCritical -> getString(R.string.non_critical_update_available_message)
      else -> throw IllegalStateException("AppForUpdate type is not supported")
    }

    val appPackageName: String = packageName // getPackageName() from where your app is running

    val dialogBuilder = P0_2(this, R.style.AlertDialog_MaterialTheme)
    val params = dialogBuilder.b as g_2
    params.title = title
    params.message = message
    dialogBuilder.t(
      getString(R.string.update_positive),
      DialogClickHandler(5, this, appPackageName)
    )
    params.cancelable = !isCritical
    // The dismiss listener gets the same view model. The update dialog passes code 0 here, where
    // the error dialog passes 1.
    params.onDismissListener = DismissListener(this, viewModelWithError, 0)
    if (!isCritical) {
      dialogBuilder.r(getString(R.string.not_now), null)
    }

    updateDialog = dialogBuilder.j().apply { show() }
  }

  fun updateLoadingDialog(loading: Loading?) {
    if (loading == null) return

    when (loading) {
      is Show -> extraLazy.value.show(loading.message.ifEmpty { getString(R.string.loading) }, loading.skipped)
      is Hide -> {
        val helper = extraLazy.value
        val dialog = helper.dialog
        if (dialog != null && dialog.isShowing) {
          helper.dialog?.dismiss()
          helper.dialog = null
        }
      }
    }
  }

  override fun onBackPressed() {
    // Only the first child fragment of the primary navigation fragment is asked. If any link in
    // the chain is null, or that fragment is not a BackHandler, the default back handling runs.
    val fragments = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
    if (fragments is BackHandler && fragments.isBackHandled()) return
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // viewModel must be ready by the time super.onCreate returns, because it is read here straight
    // away.
    with(viewModel) {
      screenState.observe(this@ErrorHandlingActivity, Observer(CallbackAdapter(0, ActivityEventRouter(this@ErrorHandlingActivity, 0))::invoke))
      observeEvent(this.destinations, ActivityEventRouter(this@ErrorHandlingActivity, 1))
      observeEvent(this.controlEvents, ActivityEventRouter(this@ErrorHandlingActivity, 2))
      observeEvent(this.dialogEvents, ActivityEventRouter(this@ErrorHandlingActivity, 3))
    }
  }

  open fun onDestination(destination: AppointmentAction) {}	open fun onControlEvent(controlEvent: CalendarEvent) {}
  open fun onDialogEvent(dialogEvent: CancelPrompt) {}
  fun observeEvent(liveData: W<*>, function: Function1<Any?, Unit>) {
    liveData.observe(
      this@ErrorHandlingActivity,
      Observer(CallbackAdapter(1, function)::invoke)
    )
  }

  /**
   * Shows the loading and the first error of another view model's [state], as for this screen's own.
   */
  fun handleViewModelState(viewModelWithState: BaseViewModel<*>, state: app.messages.ScreenState<*>) {
    updateLoadingDialog(state.loading)
    if (state.errors.isNotEmpty()) showError(state.errors.first(), viewModelWithState)
  }

  /** Passes each event of [liveData] to [function], tied to this activity's lifecycle. */
  @Suppress("UNCHECKED_CAST")
  fun <T> observeEvents(liveData: W<T>, function: (T) -> Unit) = observeEvent(liveData) { function(it as T) }
}
