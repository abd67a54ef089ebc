package com.calvavex.clients.module.documents.pdfviewer.viewmodel

import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import app.di.kodein.DiContext
import app.documents5.DocumentService
import org.kodein.di.instance
import app.document.viewer.DocumentPdfViewerScreenData
import app.messages.ScreenState

class DocumentPdfViewerViewModel(kodein: DiContext) : BaseViewModel<DocumentPdfViewerScreenData>() {
    val documentsUseCase: DocumentService by kodein.instance()
    /**
     * Starts with empty URLs and isLoading false; the download itself is launched by the fragment,
     * not here.
     */
    init {
        state.value = ScreenState(
            DocumentPdfViewerScreenData(
                pdfUrl = "",
                shareUrl = "",
                isLoading = false
            ),
            null,
            emptyList()
        )
    }
}
