/*
 * Holds the forms browser screen's state, which starts as not loading with null and an empty list
 * in the other two ScreenState fields. It also keeps the navigation arguments and an analytics use
 * case taken from the Kodein container.
 */
package com.calvavex.clients.module.documents.formsbrowser.viewmodel

import mixpanel.TrackMixpanelUseCase as DocumentRequestAnalytics
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs
import app.di.kodein.DiContext
import formsbrowser.FormsBrowserScreenData
import org.kodein.di.instance
import app.messages.ScreenState

class DocumentsFormsBrowserViewModel(
    documentArgs: DocumentsFormsBrowserArgs,
    kodein: DiContext,
) : BaseViewModel<FormsBrowserScreenData>() {

    val args: DocumentsFormsBrowserArgs = documentArgs

    /**
     * Kodein's delegate resolves this when it is first read, not when the view model is built.
     */
    val trackMixpanelUseCase: DocumentRequestAnalytics by kodein.instance()

    init {
        state.value = ScreenState(
            FormsBrowserScreenData(
                isLoading = false
            ),
            null,
            emptyList()
        )
    }
}
