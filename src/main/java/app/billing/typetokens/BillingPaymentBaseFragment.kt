/*
 * Abstract base for billing payment screens drawn in Compose: subclasses supply contentBuilder,
 * which onCreateView renders into a ComposeView. The shared view model drives navigation and
 * dialogs through onDestinationChanged and onDialogEvent. onCreate registers the card-scan
 * activity result launcher, whose results go back to the view model, and switches the activity
 * window to resize for the keyboard. onDestroy restores the earlier mode. Back presses are always
 * consumed and forwarded to the view model.
 */
package app.billing.typetokens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.di.billing.BillingPaymentDialogPresenter
import app.di.billing.DialogDismissable
import app.di5.BaseViewModelFragment
import app.result.dispatch.ScanInput
import app.result.dispatch.ScanRequest
import app.billing.payment.DiscardChangesEvent
import app.billing.payment.ScanCardDestination
import app.messages.AppointmentAction
import app.messages.DismissDestination
import app.messages.CancelPrompt
import app.util.lazyUnsafe
import billing.payment.BillingPaymentBaseScreenData
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentBaseViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.di.instance

abstract class BillingPaymentBaseFragment : BaseViewModelFragment<BillingPaymentBaseScreenData, BillingPaymentBaseViewModel>() {

    /**
     * Reads through getViewModel() on every access instead of caching the instance.
     */
    @get:JvmName("paymentViewModel") val viewModel: BillingPaymentBaseViewModel get() = getViewModel()
    abstract val contentBuilder: @Composable () -> Unit

    /**
     * Resolved from Kodein on first access. onCreate reads it, so the fragment's di must be usable
     * by then.
     */
    private val repository: IPreferenceRepository by di.instance()

    // Soft input mode of the activity window, restored when the fragment is destroyed
    private var savedSoftInputMode: Int? = null

    /**
     * Assigned only in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     * AndroidX requires registerForActivityResult before the fragment is STARTED, which is why
     * registration happens there.
     */
    private lateinit var scanCard: ScanRequest

    /**
     * Built on first use, which happens only on a dialog event or a DismissDestination.
     * requireContext throws if the fragment is not attached at that moment.
     */
    private val dialogDelegate by lazyUnsafe {
        BillingPaymentDialogPresenter(requireContext())
    }

    val backHandler: () -> Unit = {
        viewModel.onBackClicked()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing practice or key yields an empty string, so ScanRequest always receives a
        // non-null value.
        val publishableKey = repository.currentEnvironments.practice?.customStripePublishableKey.orEmpty()
        scanCard = ScanRequest(publishableKey).also {
            it.launcher = registerForActivityResult(ScanRequest.contract) { result ->
                viewModel.onScanCardResult(result)
            }
        }

        // The read and the change run in a later main-looper message, after onCreate returns. If
        // there is no activity, nothing is saved, and onDestroy then restores nothing.
        activity?.window?.let { window ->
            Handler(Looper.getMainLooper()).post {
                savedSoftInputMode = window.attributes.softInputMode
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, ): View = ComposeView(requireContext()).apply {
        setContent {
            contentBuilder()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()

        // Restores only when a mode was saved. The window is read before posting, so the restore
        // targets the activity held at onDestroy time. A null window skips the restore.
        savedSoftInputMode?.let { mode ->
            val window = activity?.window
            Handler(Looper.getMainLooper()).post {
                window?.setSoftInputMode(mode)
            }
        }
    }

    /**
     * Screen data updates are deliberately ignored here.
     */
    final override fun onStateChanged(data: BillingPaymentBaseScreenData) = Unit

    /**
     * Always returns true, so the host never applies its own back handling. The view model decides
     * what back does.
     */
    final override fun isBackHandled(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    /**
     * DialogDismissable is checked first, so an event that is both kinds goes to the presenter.
     * Events of any other kind are ignored.
     */
    final override fun onDialogEvent(dialogEvent: CancelPrompt) {
        when (dialogEvent) {
            is DialogDismissable -> dialogDelegate.handleDialogEvent(dialogEvent)
            is DiscardChangesEvent -> {
                // The dialog is not cancelable, so the user must choose. Cancel only closes the
                // dialog, while discarding pops the navigation back stack.
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.are_you_sure)
                    setMessage(R.string.your_changes_have_not_saved_yet)
                    setCancelable(false)
                    setNegativeButton(getString(R.string.cancel), null)
                    setPositiveButton(getString(R.string.discard_changes)) { _, _ ->
                        findNavController().popBackStack()
                    }
                    show()
                }
            }
            else -> Unit
        }
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is ScanCardDestination -> {
                // Uses the publishable key captured in onCreate.
                scanCard.launcher.launch(ScanInput(scanCard.publishableKey))
            }

            is DismissDestination -> {
                // Reading dialogDelegate creates the presenter if it does not exist yet. Any open
                // dialog is cancelled before the screen is popped.
                dialogDelegate.dialog?.cancel()
                findNavController().popBackStack()
            }

            else -> Unit
        }
    }
}
