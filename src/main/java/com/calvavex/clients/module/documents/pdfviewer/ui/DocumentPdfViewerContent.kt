package com.calvavex.clients.module.documents.pdfviewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import com.calvavex.clients.module.documents.pdfviewer.viewmodel.DocumentPdfViewerViewModel
import documents.ActionHandler
import documents.DocumentScreen
import documents.DocumentViewerAction

/**
 * The PDF viewer as the view model's state has it; the top bar's actions go to the view model.
 */
@Composable
fun DocumentPdfViewerContent(viewModel: DocumentPdfViewerViewModel) {
    val screenState by viewModel.screenState.observeAsState()
    val screenData = screenState?.data ?: return
    val actionListener = remember(viewModel) { ActionHandler<DocumentViewerAction> { viewModel.onAction(it) } }
    DocumentScreen.Content(screenData, actionListener)
}
