package com.calvavex.clients.module.dashboard.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.billing5.BillingStatusChecker
import app.documents.DocumentRequestOptions
import app.documents.model.DocumentState
import app.document.Document
import app.documents5.DocumentService
import app.messages.AppointmentAction
import app.navigation.DownloadDocumentJob
import app.navigation.LoadListItemsJob
import app.navigation.ObserveEnvironmentUpdatesJob
import app.navigation.OpenDocumentInPdfViewer
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs
import com.calvavex.clients.module.documents.viewall.viewmodel.openForm
import dashboardevents.DocumentCompletedError
import com.calvavex.clients.settings.IPreferenceRepository
import dashboard.DashboardFragmentScreenData
import kotlinx.coroutines.launch
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import java.io.File

/**
 * The dashboard's home list: loads its rows when it starts, when the current profile's environment
 * changes (after sign-in, the licence agreement or a profile switch) and on pull to refresh, and
 * opens what its rows point at.
 */
class DashboardFragmentViewModel(kodein: DI) : BaseViewModel<DashboardFragmentScreenData>() {
    private val context: Context by kodein.instance()
    internal val documentService: Lazy<DocumentService> = lazy { kodein.direct.instance() }

    val analytics: TrackMixpanelUseCase by kodein.instance()

    private val billingStatusChecker: BillingStatusChecker by lazy {
        BillingStatusChecker(kodein.direct.instance(), kodein.direct.instance())
    }

    /**
     * Whether "Pay now" pays with a saved card: the client has cards on file in the billing data
     * the home loaded.
     */
    val billingSettings: BillingSettings get() = BillingSettings(hasSavedCards = billingStatusChecker.hasPaymentMethods())

    /**
     * Where downloaded documents are saved.
     */
    val fileDirectory: File get() = context.cacheDir

    internal val preferenceRepository: Lazy<IPreferenceRepository> = lazy { kodein.direct.instance() }

    internal val dataSource: Lazy<DashboardItemsSource> = lazy {
        kodein.direct.run { DashboardItemsSource(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }
    }

    var screenData: DashboardFragmentScreenData?
        get() = currentState()
        set(value) = setState(value)

    init {
        pushState(DashboardFragmentScreenData(listItems = emptyList(), isRefreshing = false))
        viewModelScope.launch { LoadListItemsJob(this@DashboardFragmentViewModel)() }
        viewModelScope.launch { ObserveEnvironmentUpdatesJob(this@DashboardFragmentViewModel)() }
    }

    fun send(event: AppointmentAction) = pushDestination(event)

    /**
     * Pull to refresh: the spinner shows until the rows are loaded again.
     */
    fun refresh() {
        screenData = screenData?.copy(isRefreshing = true)
        viewModelScope.launch { LoadListItemsJob(this@DashboardFragmentViewModel)() }
    }

    /**
     * The current profile's environment changed: loads the rows of the profile now shown.
     */
    fun switchDashboardMessageStreamToNewEnvironment() {
        viewModelScope.launch { LoadListItemsJob(this@DashboardFragmentViewModel)() }
    }

    fun openPdfDocument(document: Document) =
        navigate(OpenDocumentInPdfViewer(DocumentPdfViewerArgs(document.id, document.type, document.title)))

    /** The form is filled in on the page the portal signs for it, as from the documents list. */
    suspend fun openDocumentFormsBrowserScreen(document: Document) =
        openForm(documentService.value, analytics, document.id, document.title, document.type, DocumentCompletedError)

    /**
     * Saves the document's file to [filePath], then opens it; the general error when that fails.
     */
    suspend fun downloadDocument(filePath: String, document: Document) = DownloadDocumentJob(this, filePath, document)()

    /** The downloaded document reached the client: the product analytics hear of it, as of a form opened. */
    fun sendDocument(id: String, title: String, state: DocumentState, type: DocumentRequestOptions) =
        analytics.trackDocumentSent(id, type, title)
}

/**
 * How the dashboard's "Pay now" pays: straight with a saved card when the client has one.
 */
data class BillingSettings(val hasSavedCards: Boolean) {
    fun shouldPayWithCard(): Boolean = hasSavedCards
}
