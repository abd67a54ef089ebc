/*
 * Uploads a chosen file, records a "success" or "failure" analytics event, and replaces the list
 * items on the current state with freshly built ones. Loading stops on both paths, and a failure
 * also shows an error message.
 */
package app.documents6

import analytics.event.TrackedEventImpl
import app.documents.list.DocumentListState
import app.file.FileData
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel

suspend fun DocumentsViewAllViewModel.loadDocumentsCoroutine(documentFileData: FileData) {
    startLoading()
    try {
        val documentsUseCase = documentsUseCase2
        documentsUseCase.uploadDocument(documentFileData)

        val track = trackMixpanelUseCase3
        track.analytics.track(TrackedEventImpl("success", 0))

        // When no list state exists, updateState receives null and the list builder is not called.
        val currentState = getListState() as DocumentListState?
        val newState = if (currentState == null) {
            null
        } else {
            val listItems = documentListBuilder.buildListItems()
            // Only listItems changes, and every other property of the current state is kept by
            // copy.
            currentState.copy(listItems = listItems)
        }

        updateState(newState)
        stopLoading()
    } catch (e: Exception) {
        val track = trackMixpanelUseCase3
        track.analytics.track(TrackedEventImpl("failure", 0))

        // Loading stops before the error message, as on the success path, where stopLoading
        // follows updateState.
        stopLoading()
        showErrorMessage()

        // log the failure
        Rh.e_2.O(arrayOf<Any>())
    }
}
