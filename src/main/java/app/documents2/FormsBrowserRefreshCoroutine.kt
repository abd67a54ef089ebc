/*
 * Runs one refresh pass on the forms browser model: it marks the state and progress as active,
 * records the args in analytics, waits one second, then dispatches the account holder.
 */
package app.documents2

import app.account.AuthenticatedAccountHolder
import app.documents3.FormsBrowserState
import app.documents4.ShowProgress
import com.calvavex.clients.module.documents.formsbrowser.viewmodel.DocumentsFormsBrowserViewModel
import kotlinx.coroutines.delay

class FormsBrowserRefreshCoroutine(val model: DocumentsFormsBrowserViewModel) {

    suspend fun run() {
        // With no current state, null is passed on.
        model.updateState(model.currentState()?.let { FormsBrowserState(true) })
        model.sendEvent(ShowProgress(true))
        model.analytics.value.track(model.args.id, model.args.type, model.args.title)
        delay(1000)
        val account = AuthenticatedAccountHolder
        model.dispatch(account)
    }

}
