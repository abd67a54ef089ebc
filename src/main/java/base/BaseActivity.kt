package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.messages.GeneralError
import app.messages.ShowErrorSnackbar
import com.google.android.material.snackbar.Snackbar
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.base.viewmodel.KodeinViewModelFactory
import event.AppError
import event.Destination
import event.DialogEvent
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI

/**
 * An activity driven by its [viewModel]: state changes reach [onStateChanged], and the view
 * model's destinations, dialogs and errors are handled while the activity is started.
 */
abstract class BaseActivity<S> : AppCompatActivity(), DIAware {

    private val applicationDI: DI by closestDI()

    /**
     * Built on first use, so that members can declare their injections while the activity is
     * still being constructed.
     */
    override val di: DI = DI.lazy { extend(applicationDI) }

    abstract val viewModel: BaseViewModel<S>

    /**
     * Builds the screens' view models, each from its constructor that takes the DI container.
     */
    val viewModelFactory: ViewModelProvider.Factory = KodeinViewModelFactory { di }

    abstract fun onStateChanged(data: S)

    open fun onDestination(destination: Destination) {}

    open fun onDialogEvent(dialogEvent: DialogEvent) {}

    open fun showError(error: AppError, viewModelWithError: BaseViewModel<*>) {
        when (error) {
            is GeneralError -> showErrorDialog(error.title, error.message, error.positiveButtonMessage.ifEmpty { getString(R.string.got_it) }, viewModelWithError)
            is ShowErrorSnackbar -> Snackbar.make(
                findViewById(android.R.id.content),
                if (error.message.noConnection) R.string.no_connection else R.string.something_went_wrong_title,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    fun showErrorDialog(title: String, message: String, btn1text: String, viewModel: BaseViewModel<*>) {
        androidx.recyclerview.widget.P0_2(this, R.style.AlertDialog_MaterialTheme).apply {
            val params = b as dialog.DialogParams
            // Empty texts fall back to the general ones.
            params.title = title.ifEmpty { getString(R.string.something_went_wrong_title) }
            params.message = message.ifEmpty { getString(R.string.something_went_wrong_text) }
            params.onDismissListener = android.content.DialogInterface.OnDismissListener { viewModel.onDialogDismissed() }
            t(btn1text, null)
        }.v()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        model.state.observe(this) { screenState ->
            screenState.data?.let { onStateChanged(it) }
            screenState.errors.firstOrNull()?.let { showError(it, model) }
        }
        model.destinations.observe(this) { onDestination(it) }
        model.dialogEvents.observe(this) { onDialogEvent(it) }
    }
}
