/*
 * Hosts the billing document screen. The view model gets the document args in onCreate, the
 * Compose content renders its state through PaymentScreen, and the listener maps back, pay and
 * open to view model calls. Payment screens report back through fragment results, and onResume
 * then asks the view model to reload. The view model's navigation actions are turned here into
 * NavController moves or a PDF viewer launch.
 */
package com.calvavex.clients.module.billing.document.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.billing.document.BillingDocumentScreenData
import app.billing.screens.OpenBillingPayWithCardScreen
import app.billing.screens.OpenPayInvoiceScreen
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import app.payment.ui.BillingDocumentActionListener
import app.payment.ui.PaymentActionType
import app.payment.ui.PaymentResultListener
import app.payment.ui.PaymentScreen
import com.calvavex.clients.OpenBillingPaymentPayInvoiceScreen
import com.calvavex.clients.module.billing.document.viewmodel.BillingDocumentViewModel
import com.calvavex.clients.module.billing.document.viewmodel.OpenPdfDestination
import com.calvavex.clients.OpenBillingPaymentPayWithCardScreen
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardFragment
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceFragment
import fileutils.openFile

/**
 * A billing document's PDF, opened from the billing lists or the home; "Pay now" pays an invoice
 * still due.
 */
class BillingDocumentFragment : BaseViewModelFragment<BillingDocumentScreenData, BillingDocumentViewModel>() {

    /**
     * Created by the base fragment's viewModelFactory and scoped to this fragment. getViewModel
     * and billingViewModel both return this one instance.
     */
    private val screenViewModel: BillingDocumentViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): BillingDocumentViewModel = screenViewModel

    fun billingViewModel(): BillingDocumentViewModel = screenViewModel

    private val actionListener = object : BillingDocumentActionListener {
        // Back from the screen goes through the view model, which navigates Back.
        override fun invoke() = screenViewModel.back()

        override fun onAction(action: PaymentActionType) {
            when (action) {
                // Pay lets the view model pick the saved-card or new-card screen. Open opens the
                // downloaded PDF.
                PaymentActionType.Pay -> screenViewModel.pay()
                PaymentActionType.Open -> screenViewModel.open()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start ignores calls once args are set, so a recreated fragment whose view model was kept
        // does not load the document again.
        screenViewModel.start(BillingDocumentFragmentArgs.fromBundle(requireArguments()).billingDocument)
        // Paying with a new card (kind 0: PAY_INVOICE_RESULT_KEY) or a saved one (kind 1:
        // PAY_BY_CARD_RESULT_KEY) reports back here.
        setFragmentResultListener(BillingPaymentPayInvoiceFragment.PAY_INVOICE_KEY, PaymentResultListener(this, 0))
        setFragmentResultListener(BillingPaymentPayWithCardFragment.PAY_BY_CARD_KEY, PaymentResultListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when a payment result has set shouldReload, then clears the flag, so an
        // ordinary resume does nothing.
        screenViewModel.reloadIfPaid()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val screenState by screenViewModel.screenState.observeAsState()
                // Nothing is drawn until the state holds data.
                screenState?.data?.let { PaymentScreen.Content(it, actionListener) }
            }
        }

    override fun onStateChanged(state: BillingDocumentScreenData) {
        // The Compose content follows the state itself.
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        // Because the when is used as a statement, other actions are ignored. The PDF is opened
        // from its cache file with the application/pdf type.
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            // With cards on file the invoice is paid with one of them, else with a new card.
            is OpenBillingPayWithCardScreen -> findNavController().navigate(OpenBillingPaymentPayWithCardScreen(destination.args))
            is OpenPayInvoiceScreen -> findNavController().navigate(OpenBillingPaymentPayInvoiceScreen(destination.args))
            is OpenPdfDestination -> destination.file.openFile(requireContext(), "application/pdf")
        }
    }
}
