package com.calvavex.clients.module.documents.viewall.viewmodel

import documents.analytics.DocumentRequestAnalytics
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import documentrequest.DocumentRequestOptions
import documentrequest.DocumentState
import app.documents5.DocumentService
import documentsstate.DocumentsViewAllState
import app.documents.list.DocumentsLoader
import org.kodein.di.DI
import org.kodein.di.instance
import app.messages.ScreenState
import screen.ScreenStatus

class DocumentsViewAllViewModel(kodein: DI, val cacheDirPath: String) :
        BaseViewModel<DocumentsViewAllState>() {
    private val documentsViewAllUseCase by kodein.instance<DocumentsLoader>()
    private val documentsUseCase by kodein.instance<DocumentService>()
    private val trackMixpanelUseCase by kodein.instance<DocumentRequestAnalytics>()

    init {
        // Starts with an empty document list and INITIAL status, so observers have a state before
        // anything loads.
        screenState.j(ScreenState(DocumentsViewAllState(emptyList(), false),
                ScreenStatus.INITIAL, emptyList()))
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
