/*
 * Click listener for the consent fragment with two behaviours chosen by kind. Kind 0 hands a
 * consent submit action to a coroutine launch. Every other kind checks the current state and
 * either sends a submit event or sends a message.
 */
package documents.consent;

import android.view.View;

import androidx.lifecycle.r0_2;

import app.messages.MessageEvent;

import coroutines.core.Coroutines;

import com.calvavex.clients.core.base.viewmodel.BaseViewModel;
import com.calvavex.clients.module.documents.consent.DocumentsConsentFragment;
import com.calvavex.clients.module.documents.consent.viewmodel.DocumentsConsentViewModel;

import consent.ConsentSubmitAction;

import consent.ConsentSubmitEvent;

import documents.consent2.DocumentsConsentData;

public final class ConsentClickHandler implements View.OnClickListener {
    public final int kind;
    public final DocumentsConsentFragment fragment;

    public ConsentClickHandler(DocumentsConsentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DocumentsConsentData data;
        DocumentsConsentFragment consentFragment = fragment;
        switch (kind) {
            case 0:
                int i = DocumentsConsentFragment.NO_FLAGS2;
                DocumentsConsentViewModel model = consentFragment.getViewModel();
                // ConsentSubmitAction is built with the model and passed to Coroutines.launch
                // together with a scope obtained from that same model.
                Coroutines.launch(r0_2.i(model), null, null, new ConsentSubmitAction(model, null), 3);
                return;
            default:
                int i2 = DocumentsConsentFragment.NO_FLAGS2;
                BaseViewModel model2 = consentFragment.getViewModel();
                data = (DocumentsConsentData) model2.getCurrentState();
                // A missing state counts as disabled, so a click before any state exists sends the
                // message instead of the submit event.
                if (data != null && data.submitButtonEnabled) {
                    model2.sendEvent(ConsentSubmitEvent.INSTANCE);
                } else {
                    model2.sendMessage(MessageEvent.INSTANCE);
                }
                return;
        }
    }
}
