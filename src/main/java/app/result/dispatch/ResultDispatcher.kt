/*
 * Routes an activity result to one of many screens, view models or callbacks, chosen by the
 * integer kind given at construction. Each instance holds one fixed target and kind, and every
 * result it receives goes through the same branch. Each branch first casts the target, and usually
 * the result, to the types that kind expects, then calls into the target, its view model or a
 * coroutine launched in its scope.
 */
package app.result.dispatch

import Bg.t_2
import Bg.v_2
import I0.a0_2
import app.callbacks2.CallbackDispatcher
import results.ResultEvent
import handlers.PermissionHandler
import app.billing.typetokens.DelegateHolder
import events.MixpanelEvent
import document.ScanCardAction
import pdf.PdfAction
import tg.B_2
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.calvavex.clients.module.dashboard.ui.DashboardActivity
import com.calvavex.clients.module.documents.pdfviewer.ui.DocumentPdfViewerFragment
import com.calvavex.clients.module.login.LoginActivity
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragment
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import com.calvavex.clients.module.billing.document.ui.BillingDocumentFragment
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragment
import com.stripe.android.R
import com.stripe.android.payments.StripeBrowserLauncherActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.PaymentMethodsActivity

// Routes an activity result to the handler selected by [kind].
class ResultDispatcher(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?> {

    /**
     * A cast that does not match throws ClassCastException, so callers must pair each kind with a
     * matching target and result type.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Only a t_2 result is forwarded; any other result, including null, is ignored.
            1 -> {
                target as DelegateHolder
                if (result is t_2) {
                    target.fragment.getViewModel().setCardNumber(result.a.a, true)
                }
            }
            11 -> {
                target as Tf.p_2
                result as Jf.c_2
                // The work runs in the target's viewModelScope, so it is cancelled with that view
                // model.
                target.viewModelScope.launch(block = Tf.o_2(target, result, null) as suspend CoroutineScope.() -> Unit)
            }
            12 -> {
                target as ConversationActivity
                // The result is read as a map from permission name to granted flag.
                target.linkOpener.value.open(target, result as Map<String, Boolean>)
            }
            13 -> {
                result as ActivityResult
                target as WelsaRoActivity
                // The result code is copied before finishing so the caller receives it.
                target.setResult(result.resultCode)
                target.finishAfterTransition()
            }
            14 -> {
                target as DashboardActivity
                // Only an explicit false records the denial; true, null or non-Boolean results
                // leave the setting unchanged.
                if (result==false) {target.getViewModel().settings.setNotificationsPermissionDeniedOnce(true)}
            }
            15 -> {
                // The stored value is cast to a one-argument function and called with the raw
                // result, null included.
                target as a0_2<*>
                (target.value as (Any?) -> Unit).invoke(result)
            }
            16 -> {
                target as DocumentPdfViewerFragment
                // Comparing with true means false, null and non-Boolean results do nothing.
                if (result==true) {
                    target.getViewModel().post(PdfAction.Save)
                }
            }
            4 -> {
                target as StripeBrowserLauncherActivity
                // Finishes whatever the result is.
                target.finish()
            }
            9 -> {
                // A non-B_2 result throws here, before the target is called.
                result as B_2
                (target as A0.z_2).invoke(result)
            }
            10 -> {
                target as Stripe3ds2TransactionActivity
                target.j(result as Jf.c_2)
            }
            0 -> {result as v_2
                target as Qg.t_2
                target.a.invoke(result)}

            6 -> {
                target as BillingDocumentFragment
                if (result==true) { // It has permission!
                    target.getViewModel().post(ScanCardAction.Open);
                }
            }
            7 -> {
                target as AppointmentDetailsFragment
                // requireActivity throws if the fragment is no longer attached when the result
                // arrives.
                target.linkOpener
                    .value
                    .open(target.requireActivity(), result as Map<String, Boolean>)
            }
            8 -> {
                target as PermissionHandler
                // A null result throws NullPointerException here instead of reaching the handler.
                result!!
                target.handle(result as Map<String, Boolean>)
            }
            2 -> {
                result as ActivityResult
                if (result.resultCode== Activity.RESULT_OK) {
                    // Missing data skips the update, but data without the "interval" extra yields
                    // 0, and 0 is then stored.
                    result.data?.getIntExtra("interval", 0)?.let { result ->
                        target as SecuritySettingsFragment
                        target.getViewModel().also { model ->
                            result.also {model.settings.setPassCodeRequireInterval(it)}
                            // save runs after the interval is set, so it sees the new value.
                            model.save()
                        }
                    }
                }
            }
            3 -> {
                result as ActivityResult
                target as LoginActivity
                // With RESULT_OK, a null C from the credential skips sign-in without tracking
                // anything.
                if (result.resultCode==Activity.RESULT_OK) {
                    target
                        .googleSignInWrapper
                        .value
                        .client
                        .value
                        .getSignInCredentialFromIntent(result.data)
                        .C?.let {token ->
                            target.getViewModel().run {
                                // postSignIn runs on the io dispatcher rather than the main
                                // thread.
                                viewModelScope.launch(dispatchers.value.io()) { postSignIn(token) }
                            }
                        }
                } else {target.getViewModel().getTrackMixpanelUseCase().mixpanel.track(MixpanelEvent(5, false))}
            }
            5 -> {
                result as ResultEvent
                target as CallbackDispatcher
                target.invoke(result)
            }
            else -> {
                // Every kind not listed above, including unexpected ones, falls into this branch
                // and its casts.
                target as PaymentMethodsActivity
                result as jh.i_2
                // Only h_2 results are handled; other i_2 results are ignored.
                if (result is jh.h_2) {
                    val paymentMethod = result.a
                    val type = paymentMethod.e
                    // A null or non-reusable type skips the message and goes to k with -1.
                    if (type != null && type.isReusable) {
                        target.j()
                        val viewModel = target.o()
                        val card = paymentMethod.X
                        val message = if (card != null) {
                            // The card_ending_in text is built from card.a.g() and card.X, then
                            // wrapped in the added string; without a card there is no message.
                            viewModel.e.getString(
                                R.string.added,
                                viewModel.f.a.getString(R.string.card_ending_in, card.a.g(), card.X)
                            )
                        } else {
                            null
                        }
                        if (message != null) {
                            // Emit the message, then reset it to null
                            viewModel.h.j(message)
                            viewModel.h.j(null)
                        }
                    } else {
                        target.k(paymentMethod, -1)
                    }
                }
            }
        }
    }
}
