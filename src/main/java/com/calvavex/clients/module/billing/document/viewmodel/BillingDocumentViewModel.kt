package com.calvavex.clients.module.billing.document.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.billing.document.BillingDocumentScreenData
import app.billing2.BillingRepository
import app.billing7.DocumentType
import app.billing.screens.LoadBillingDocumentAction
import app.billing.screens.OpenBillingPayWithCardScreen
import app.billing.screens.OpenPayInvoiceScreen
import app.messages.AppointmentAction
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceArgs
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.instance
import java.io.File

/**
 * An invoice, statement or insurance statement as its PDF; an invoice still due can be paid from
 * here when the practice takes cards.
 */
class BillingDocumentViewModel(kodein: DI) : BaseViewModel<BillingDocumentScreenData>() {

    private val repository: BillingRepository by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val dispatchers: ICoroutineDispatchers by kodein.instance()
    private val context: Context by kodein.instance()

    lateinit var args: BillingDocumentArgs
        private set

    /**
     * Set (by app.payment.ui.PaymentResultListener) when a payment made from this screen went
     * through; the screen then loads the document again, so a paid invoice no longer offers Pay now.
     */
    var shouldReload = false

    /**
     * Downloads the document's PDF into the cache and shows it.
     */
    fun start(args: BillingDocumentArgs) {
        if (this::args.isInitialized) return
        this.args = args
        setState(BillingDocumentScreenData(args.title, "", false, false))
        load()
    }

    /**
     * Loads the document again after a payment (see [shouldReload]); does nothing otherwise.
     */
    fun reloadIfPaid() {
        if (!shouldReload || !this::args.isInitialized) return
        shouldReload = false
        load()
    }

    private fun load() {
        viewModelScope.launch {
            val file = File(context.cacheDir, "billing/${args.documentType.value}-${args.documentId}.pdf")
            LoadBillingDocumentAction(this@BillingDocumentViewModel, args, file.path)()
        }
    }

    /**
     * The screen's data as last shown (LoadBillingDocumentAction reads and replaces it).
     */
    val screenData: BillingDocumentScreenData? get() = currentState

    fun setScreenDataValue(data: BillingDocumentScreenData?) = setState(data)

    /**
     * The preferences the pay button's conditions are read from.
     */
    val preferences: IPreferenceRepository get() = preferenceRepository

    /**
     * True when the document is not among the client's unpaid invoices, so nothing is left to pay
     * on it (the pay button then stays hidden).
     */
    val isNothingDue: Boolean get() = repository.findInvoice(args.documentId) == null

    /**
     * Fetches the billing data (what is still due) and downloads the document's PDF.
     */
    val loader = DocumentLoader()

    inner class DocumentLoader {
        /**
         * Writes the PDF of the billing item [id] of [type] to [path]; a failed call throws.
         */
        suspend fun loadDocument(type: DocumentType, path: String, id: String) {
            repository.fetchBillingData(preferenceRepository.currentClientId)
            when (val result = repository.downloadDocument(type, id)) {
                is ResultWrapper.Success -> withContext(dispatchers.io()) {
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    result.value.use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                is ResultWrapper.Failure -> throw result.exception
            }
        }
    }

    /**
     * Pays the invoice: with a card on file when there is one, else with a new card.
     */
    fun pay() = navigate(
        if (repository.billingData?.cards.orEmpty().isNotEmpty()) OpenBillingPayWithCardScreen(BillingPaymentPayWithCardArgs(args.documentId))
        else OpenPayInvoiceScreen(BillingPaymentPayInvoiceArgs(args.documentId))
    )

    fun open() = currentState?.let { navigate(OpenPdfDestination(File(it.pdfFilePath))) }

    fun back() = navigate(AppointmentAction.Back)
}

data class OpenPdfDestination(val file: File) : AppointmentAction
