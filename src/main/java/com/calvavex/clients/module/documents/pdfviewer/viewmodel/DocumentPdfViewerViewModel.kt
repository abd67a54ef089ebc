package com.calvavex.clients.module.documents.pdfviewer.viewmodel

import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import app.di.kodein.DiContext
import app.documents5.DocumentService
import org.kodein.di.instance
import app.document.viewer.DocumentPdfViewerScreenData
import app.messages.ScreenState
import documents.DocumentViewerAction
import pdfactions.DownloadDestination
import pdfactions.PrintDestination
import pdfactions.ShareDestination
import screen.NavigateBack

class DocumentPdfViewerViewModel(kodein: DiContext) : BaseViewModel<DocumentPdfViewerScreenData>() {
    val documentsUseCase: DocumentService by kodein.instance()
    /**
     * Starts with empty URLs and isLoading false; the download itself is launched by the fragment,
     * not here.
     */
    init {
        state.value = ScreenState(
            DocumentPdfViewerScreenData(
                title = "",
                pdfFilePath = "",
                pdfFileLoaded = false
            ),
            null,
            emptyList()
        )
    }

    /**
     * What the viewer shows; setting it shows it.
     */
    var screenData: DocumentPdfViewerScreenData?
        get() = currentState()
        set(value) = setState(value)

    /**
     * Before a download: no PDF is shown yet, and the loading indicator shows.
     */
    fun resetStatus() {
        screenData = screenData?.copy(pdfFileLoaded = false)
        showLoading()
    }

    /**
     * After a download: the earlier PDF is no longer shown, and loading has ended.
     */
    fun clearPdf() {
        screenData = screenData?.copy(pdfFilePath = "", pdfFileLoaded = false)
        hideLoading()
    }

    /**
     * The top bar's actions: back, or the fragment saves, prints or shares the PDF.
     */
    fun onAction(action: DocumentViewerAction) = navigate(
        when (action) {
            DocumentViewerAction.BACK -> NavigateBack
            DocumentViewerAction.DOWNLOAD -> DownloadDestination
            DocumentViewerAction.PRINT -> PrintDestination
            DocumentViewerAction.SHARE -> ShareDestination
        }
    )
}
