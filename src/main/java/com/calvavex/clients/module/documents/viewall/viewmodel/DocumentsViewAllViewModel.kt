package com.calvavex.clients.module.documents.viewall.viewmodel

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import app.documents.DocumentRequestOptions
import app.documents.model.DocumentState
import app.documents5.DocumentService
import documentsstate.DocumentsViewAllState
import app.documents.list.DocumentsLoader
import org.kodein.di.DI
import org.kodein.di.instance
import app.messages.ScreenState
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.document.Document
import app.documents.list.DocumentListBuilder
import app.documents6.OpenDocumentInPdfViewer
import app.documents6.downloadDocumentCoroutine
import fileutils.createFileName
import java.io.File
import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs
import documents.ui.DocumentsActionEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import messages.NavigateUp
import analytics.event.TrackedEventImpl
import app.file.FileData
import app.messages.AppointmentAction
import app.messages.CancelPrompt
import events.LaunchCamera
import events.OpenAppSettings
import events.PickFromGallery
import events.ShowUploadDialog
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.direct
import android.util.Base64
import app.documents5.UrlFailure
import app.documents5.UrlNoContent
import app.documents5.UrlSuccess
import app.documents6.OpenConsentDocumentScreen
import app.documents6.OpenDocumentFormsBrowser
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs
import events.DocumentCompleted
import event.AppError

class DocumentsViewAllViewModel(kodein: DI, val cacheDirPath: String) :
        BaseViewModel<DocumentsViewAllState>() {
    private val documentsViewAllUseCase by kodein.instance<DocumentsLoader>()
    internal val documentsUseCase by kodein.instance<DocumentService>()
    private val trackMixpanelUseCase by kodein.instance<DocumentRequestAnalytics>()

    init {
        // Starts with an empty document list and INITIAL status, so observers have a state before
        // anything loads.
        state.value = ScreenState(DocumentsViewAllState(emptyList(), false),
                null, emptyList())
    }

    /**
     * The view model factory's constructor: the cache directory is the application's.
     */
    constructor(kodein: DI) : this(kodein, kodein.direct.instance<Context>().cacheDir.absolutePath)

    /**
     * Reads the client's requests and uploads again and shows them in their sections; while
     * [isRefreshing] the pull-to-refresh spinner shows meanwhile.
     */
    suspend fun loadDocuments(isRefreshing: Boolean) {
        val items = currentState?.items.orEmpty()
        if (isRefreshing) setState(DocumentsViewAllState(items, true))
        val loaded = coroutineScope { DocumentListBuilder(documentsViewAllUseCase).build(this) }
        setState(DocumentsViewAllState(loaded.filterIsInstance<documents.model.DocumentListItem>(), false))
    }

    /**
     * What the client did on the list: back, pull to refresh, upload, or a tapped document, which
     * opens in the PDF viewer when it is one to display.
     */
    fun dispatch(event: Any) {
        when (event) {
            NavigateUp -> navigate(NavigateUp)
            DocumentsActionEvent.UploadNewDocument -> pushDialogEvent(ShowUploadDialog)
            LaunchCamera, PickFromGallery, OpenAppSettings -> navigate(event as AppointmentAction)
            DocumentsActionEvent.Back -> navigate(NavigateUp)
            DocumentsActionEvent.Refresh -> viewModelScope.launch { loadDocuments(true) }
            // An incomplete consent without a file is signed on its own screen; a form without a
            // file is filled in on the web.
            is Document -> if (!event.isInactive()) when {
                event.type == DocumentRequestOptions.CONSENT && event.state != DocumentState.COMPLETED && !event.isFile ->
                    navigate(OpenConsentDocumentScreen(DocumentsConsentArgs(event.id, event.title, consentPage(event.documentBody))))
                event.display -> viewModelScope.launch {
                    sendDocument(this@DocumentsViewAllViewModel, event.id, event.title, event.state, event.type)
                    navigate(OpenDocumentInPdfViewer(DocumentPdfViewerArgs(event.id, event.type, event.title)))
                }
                !event.isFile -> viewModelScope.launch { openForm(event) }
                else -> viewModelScope.launch { downloadDocumentCoroutine(File(cacheDirPath).createFileName(event.title, event.fileName), event) }
            }
        }
    }

    /**
     * Opens the web page on which the client fills in the request [document].
     */
    suspend fun openForm(document: Document) =
        openForm(documentsUseCase, trackMixpanelUseCase, document.id, document.title, document.type, DocumentCompleted)

    /**
     * The product analytics the upload screens report to.
     */
    fun analytics(): TrackMixpanelUseCase = trackMixpanelUseCase

    /**
     * A step of the upload that the screen reports back: a camera permission granted.
     */
    fun handleAction(action: Any) = dispatch(action)

    /**
     * Shows a dialog the upload asks for: the file is too large, or name the picked file.
     */
    fun sendEvent(event: CancelPrompt) = pushDialogEvent(event)

    /**
     * Uploads the named file, then shows the list with it.
     */
    suspend fun loadDocument(documentFileData: FileData) {
        showLoading()
        try {
            documentsUseCase.uploadDocument(documentFileData)
            trackMixpanelUseCase.tracker.track(TrackedEventImpl("success", 0))
            loadDocuments(false)
        } catch (e: IllegalStateException) {
            trackMixpanelUseCase.tracker.track(TrackedEventImpl("failure", 0))
            showError()
        } finally {
            hideLoading()
        }
    }

    companion object {
        suspend fun sendDocument(viewModel: DocumentsViewAllViewModel, documentRequestId: String,
                context:String, state: DocumentState, documentData: DocumentRequestOptions) {
            // Every document is moved, read-only ones included. Tracking and removal below apply
            // only to documents that are not read-only.
            viewModel.documentsUseCase.moveDocument(documentRequestId, documentData)

            if (!documentData.isReadOnly()) {
                viewModel.trackMixpanelUseCase.trackDocumentSent(documentRequestId, documentData, context)

                // A completed document stops after the sent event. It is not removed and no viewed
                // event is recorded.
                if (state == DocumentState.COMPLETED)
                    return

                // Removal runs before the viewed event. If removeDocument throws, the viewed event
                // is not tracked.
                viewModel.documentsUseCase.removeDocument(documentRequestId, documentData)

                viewModel.trackMixpanelUseCase.trackDocumentViewed(documentRequestId, documentData, context)
            }
        }
    }
}

/**
 * Opens the web page on which the client fills in request [id], once the portal signed its address;
 * a request with no page any more was completed meanwhile, which [completed] tells.
 */
suspend fun BaseViewModel<*>.openForm(documents: DocumentService, analytics: TrackMixpanelUseCase, id: String,
        title: String, type: DocumentRequestOptions, completed: AppError) {
    showLoading()
    val result = documents.getDocumentUrl(id)
    analytics.trackDocumentSent(id, type, title)
    hideLoading()
    when (result) {
        is UrlSuccess -> navigate(OpenDocumentFormsBrowser(DocumentsFormsBrowserArgs(id, title, type, result.url)))
        UrlNoContent -> pushError(completed)
        UrlFailure -> showError()
    }
}

/** The consent's text as a page its screen shows. */
fun consentPage(body: String?): String =
    "data:text/html;charset=utf-8;base64," + Base64.encodeToString(body.orEmpty().toByteArray(), Base64.NO_WRAP)
