package com.calvavex.clients.module.billing.viewall.viewmodel

import androidx.lifecycle.viewModelScope
import app.billing.BillingDocumentsPageData
import app.billing.BillingListItem
import app.billing.BillingViewAllScreenData
import app.billing.TotalBalanceData
import app.billing.navigation.LoadBillingViewAllAction
import app.billing.text.BalanceTextFormatter
import app.billing2.BillingRepository
import app.billing7.DocumentType
import app.messages.AppointmentAction
import billing.list.BillingListBuilder
import billing3.BillingDocumentItem
import app.navigation.OpenInvoiceDetailsScreen
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * The client's invoices (under the balance due), statements and insurance statements, each tab
 * loaded from the portal's billing items.
 */
class BillingViewAllViewModel(kodein: DI) : BaseViewModel<BillingViewAllScreenData>() {

    val repository: BillingRepository by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val listBuilder: BillingListBuilder by kodein.instance()
    private val balanceFormatter: BalanceTextFormatter by kodein.instance()

    /**
     * The tabs' state as last shown (app.billing.navigation.LoadBillingViewAllAction reads and
     * replaces it).
     */
    val screenData: BillingViewAllScreenData? get() = currentState

    fun setScreenDataValue(data: BillingViewAllScreenData?) = setState(data)

    /**
     * Loads what the tabs show: this view model loads the balance itself.
     */
    val loader: BillingViewAllViewModel get() = this

    init {
        setState(BillingViewAllScreenData(page(DocumentType.Invoice), page(DocumentType.Statement), page(DocumentType.Superbill)))
        load()
    }

    /**
     * Loads the balance and the three tabs; a failed call shows the general error.
     */
    fun load() {
        viewModelScope.launch {
            showLoading()
            val data = loadScreenData()
            hideLoading()
            setState(data)
        }
    }

    /**
     * The balance and the three tabs' rows (app.billing.navigation.LoadBillingViewAllAction loads
     * them again after a payment).
     */
    suspend fun loadScreenData(): BillingViewAllScreenData {
        val balance = loadBalance()
        val pages = listOf(DocumentType.Invoice, DocumentType.Statement, DocumentType.Superbill).map { type ->
            when (val result = repository.getBillingDocuments(type, "", PAGE_SIZE)) {
                is ResultWrapper.Success -> page(type, balance, listBuilder.buildItems(type, result.value).filterIsInstance<BillingListItem>())
                is ResultWrapper.Failure -> {
                    showError()
                    page(type, balance)
                }
            }
        }
        return BillingViewAllScreenData(pages[0], pages[1], pages[2])
    }

    /**
     * The balance due; the pay button shows while something is owed, and works when the practice
     * takes card payments.
     */
    suspend fun loadBalance(): TotalBalanceData {
        val result = repository.fetchBillingData(preferenceRepository.currentClientId)
        val balance = (result as? ResultWrapper.Success)?.value?.overview?.balanceDue ?: 0.0
        val acceptsCards = preferenceRepository.currentEnvironments.practice?.hasCustomStripeAccount == true
        return TotalBalanceData(balanceFormatter.formatBalance(balance), balance > 0.0, acceptsCards)
    }

    fun back() = navigate(AppointmentAction.Back)

    /**
     * The balance's pay button: pays the whole balance with a saved card when the client has one,
     * else with a new card.
     */
    fun payBalance() {
        balanceStale = true
        navigate(if (repository.billingData?.cards.orEmpty().isNotEmpty()) PayBalanceWithCardDestination else PayBalanceDestination)
    }

    /**
     * Set when the client left for the pay screen or a document (which can be paid from there);
     * the balance and the rows are loaded again on coming back.
     */
    private var balanceStale = false

    /**
     * Loads the balance and the rows again (app.billing.navigation.LoadBillingViewAllAction) after
     * a visit to the pay screen or a document; does nothing otherwise.
     */
    fun reloadBalanceIfStale() {
        if (!balanceStale) return
        balanceStale = false
        viewModelScope.launch { LoadBillingViewAllAction(this@BillingViewAllViewModel)() }
    }

    /**
     * Opens the tapped document's PDF.
     */
    fun openDocument(item: BillingDocumentItem) {
        balanceStale = true
        navigate(OpenInvoiceDetailsScreen(BillingDocumentArgs(item)))
    }

    private fun page(type: DocumentType, balance: TotalBalanceData = TotalBalanceData("", false, false),
                     items: List<BillingListItem> = emptyList()) = BillingDocumentsPageData(type, balance, false, items)

    private companion object {
        const val PAGE_SIZE = 50
    }
}

/**
 * Pays the whole balance with a new card.
 */
object PayBalanceDestination : AppointmentAction

/**
 * Pays the whole balance with a saved card.
 */
object PayBalanceWithCardDestination : AppointmentAction
