/*
 * Connects the view model's LiveData to the shared documents screen, so each new state redraws the
 * list. Both kinds of user action go back to the same view model.
 */
package com.calvavex.clients.module.documents.viewall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.document.Document
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel
import documents.model.DocumentsActionListener
import documents.model.DocumentsScreenData
import documents.ui.DocumentsActionEvent
import documents.ui.DocumentsScreen

/**
 * The documents list as the view model's state has it; what the client does goes to the view model.
 */
@Composable
fun DocumentsViewAllScreen(viewModel: DocumentsViewAllViewModel) {
    val screenState by viewModel.screenState.observeAsState()
    // Nothing is drawn until the view model has published screen data.
    val state = screenState?.data ?: return
    // Remembered per view model, so redraws reuse one listener; screen events and document taps
    // both go to dispatch.
    val actionListener = remember(viewModel) {
        object : DocumentsActionListener {
            override fun on(event: DocumentsActionEvent) = viewModel.dispatch(event)
            override fun onDocumentClick(document: Document) = viewModel.dispatch(document)
        }
    }
    // Only the items and the refreshing flag are passed on to the shared screen.
    DocumentsScreen.Content(DocumentsScreenData(state.items, state.isRefreshing), actionListener)
}
