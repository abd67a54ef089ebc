package com.calvavex.clients.module.documents.consent.viewmodel

import androidx.lifecycle.viewModelScope
import app.documents4.ProgressState
import app.documents4.ShowProgress
import app.documents5.DocumentService
import app.messages.AppointmentAction
import app.messages.GeneralError
import app.messages.MessageEvent
import app.messages.ScreenState
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs
import consent.ConsentPrefetchAction
import consent.ConsentSubmitAction
import documents.consent2.DocumentsConsentScreenData
import kotlinx.coroutines.launch
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The consent the client was asked for: its text, the box that gives consent and the submission
 * (PATCH document-requests/{id} with consented true).
 */
class DocumentsConsentViewModel(args: DocumentsConsentArgs, kodein: DI) : BaseViewModel<DocumentsConsentScreenData>() {

    val documentArgs: DocumentsConsentArgs = args

    val documentsUseCase: Lazy<DocumentService> = lazy { kodein.direct.instance<DocumentService>() }

    val trackMixpanelUseCase: Lazy<TrackMixpanelUseCase> = lazy { kodein.direct.instance<TrackMixpanelUseCase>() }

    init {
        // Submitting is off until the client ticks the consent box.
        state.value = ScreenState(DocumentsConsentScreenData(args.title, args.url, false), null, emptyList())
        viewModelScope.launch { ConsentPrefetchAction(this@DocumentsConsentViewModel).run() }
    }

    /** The client ticked or cleared the consent box. */
    fun onAgreementChecked(isChecked: Boolean) {
        setState(currentState?.copy(submitButtonEnabled = isChecked))
    }

    /**
     * Submit: the consent is sent only once the box is ticked; otherwise the client is asked to
     * give it first.
     */
    fun onSubmitClicked() {
        if (currentState?.submitButtonEnabled == true) {
            viewModelScope.launch { ConsentSubmitAction(this@DocumentsConsentViewModel).run() }
        } else {
            pushError(ConsentNotGiven)
        }
    }

    /** The submission's progress: [ShowProgress] while sending (false) and once sent (true). */
    fun updateProgress(progress: ProgressState) {
        if (progress is ShowProgress && !progress.success) showLoading() else hideLoading()
    }

    fun showError(reason: String) = pushError(GeneralError(message = reason))

    /** Where the client goes once the consent is given. */
    fun updateAccount(destination: AppointmentAction) = navigate(destination)
}

/**
 * Submit was tapped before the consent box was ticked.
 */
object ConsentNotGiven : MessageEvent()
