/*
 * Routes each value emitted by a flow to one of many handlers, chosen by the integer tag given
 * when the collector is built. ActionCollector holds an untyped target and casts it, along with
 * the emitted value, to the types the chosen branch expects, so a tag must be paired with a
 * matching target. The branches update state holders, forward values to channels, finish
 * activities, drive a WebView or restart at login. The readiness coroutine in this package uses
 * tag 0 to publish the sign-up flag. The collector keeps no state of its own beyond its target and
 * tag.
 */
package app.auth.flow

import B0.H1_2
import B0.X_2

import Ff.S2_2

import I0.H0_2

import Le.N_2
import Le.O_2
import Le.Q_2
import Le.S_2

import Uf.C_2
import Uf.E0_2
import Uf.F0_2
import Uf.K0_2
import Uf.R0_2
import Uf.Y_2

import Vf.a0_2

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.webkit.WebView

import androidx.compose.runtime.J_2
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import app.session.SessionRepositoryImpl

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.clients.MonarchApplication
import com.calvavex.clients.module.login.LoginActivity
import com.calvavex.clients.module.messenger.messages.viewmodel.MessagesViewModel
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.ui.PaymentSheetPrimaryButtonContainerFragment
import com.stripe.android.view.CardNumberEditText

import fg.E_2

import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults

import jg.g0_2
import jg.h0_2
import jg.j0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import v1.z0_2

import w0.I_2

/**
 * Each emit casts target and value for the chosen tag, so a wrong tag/target pairing fails with
 * ClassCastException only when the first value arrives, not when the collector is built.
 */
class ActionCollector(
    val target: Any?,
    val tag: Int,
) : FlowCollector<Any?> {

    /**
     * Pairs a channel with tag 5, so each emitted value is forwarded with send; when the channel
     * cannot take it yet, send suspends and so does the upstream flow.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 5)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Tags 0 to 28 have their own branches; any other tag, negative ones included, reaches the
        // else branch and treats the value as a login mode.
        when (tag) {
            // The value is cast to a non-null Boolean, so a null emission here throws instead of
            // clearing the flag.
            0 -> (target as AuthFlowHandler).isReadyToSignUp.value = value as Boolean
            1 -> (target as ProducerScope<Any?>).send(value)
            2 -> {
                // A null code is ignored; a non-null code first updates the state and only then
                // launches the follow-up work.
                val code = value as String?
                if (code != null) {
                    val viewModel = target as Bf.w_2
                    viewModel.g.update { Bf.x_2.a(it, true, null, false, false, 26) }
                    viewModel.viewModelScope.launch(
                        block = Bf.r_2(viewModel, code, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            3 -> {
                val effect = value as Of.e_2
                val activity = target as CollectBankAccountActivity
                // Only these two effect kinds are handled; any other effect is ignored.
                if (effect is Of.d_2) {
                    val proxy = activity.dordeVikPaymentsProxy
                    val configuration = He.c_2(effect.b, effect.a, effect.c)
                    val launcher = proxy.a.a as Rh.e_2
                    (launcher.b as g.d_2).a(Ye.a_2(configuration))
                } else if (effect is Of.c_2) {
                    val intent = Intent()
                    val result = Nf.d_2(effect.a)
                    // -1 is Activity.RESULT_OK. The result travels under the contract's extra key,
                    // and finish comes after setResult so the caller receives it.
                    activity.setResult(
                        -1,
                        intent.putExtras(
                            bundleOf(
                                "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result" to result,
                            ),
                        ),
                    )
                    activity.finish()
                }
            }
            // The value must be a Number, but only the target call matters: it is invoked once per
            // emission whatever the number is.
            4 -> {
                (value as Number).toInt()
                (target as Function0<*>).invoke()
            }
            5 -> (target as SendChannel<Any?>).send(value)
            6 -> (target as ej.n_2).s(value)
            7 -> ((target as U2.b_2).d as H0_2).setValue(value as T2.p_2?)
            8 -> {
                val result = value as C_2
                val activity = target as PaymentOptionsActivity
                val intent = Intent()
                // The activity result code is taken from the result itself, and the whole result
                // is also attached as an extra.
                activity.setResult(result.a, intent.putExtras(bundleOf("extra_activity_result" to result)))
                // Hide the sheet, or signal that it may finish when it is already hidden.
                val controller = activity.b.value as Uf.b_2
                val behavior = controller.a
                if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    controller.b.c(true)
                } else {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            9 -> {
                // Singleton events are matched with ==, and events that carry data are matched
                // with is. An event that matches no case does nothing.
                val event = value as Uf.j
                val viewModel = target as Y_2
                val processingState = viewModel.j
                if (event == Uf.f_2.a) {
                    processingState.c(false, "processing")
                } else if (event == Uf.f_2.b) {
                    val selection = viewModel.s.value as S2_2?
                    val selectionCode = if (selection != null) g6.b_2.w(selection) else null
                    viewModel.d.c(ag.f_2.a, selectionCode)
                    viewModel.f.a(ag.f_2.a)
                    processingState.c(false, "processing")
                } else if (event is Uf.g_2) {
                    viewModel.p(true)
                    processingState.c(false, "processing")
                } else if (event is Uf.h_2) {
                    viewModel.S.j(event.a)
                } else if (event == Uf.f_2.c) {
                    viewModel.p(false)
                } else if (event is Uf.i_2) {
                    val paymentMethod = event.a
                    // Both paths end in x(); a non-null payment method is stored through w()
                    // first.
                    if (paymentMethod != null) {
                        viewModel.w(ag.i_2(paymentMethod))
                        viewModel.x()
                    } else {
                        viewModel.x()
                    }
                } else if (event == Uf.f_2.d) {
                    viewModel.v(g0_2.a)
                } else if (event == Uf.f_2.e) {
                    viewModel.v(h0_2.a)
                }
            }
            10 -> {
                val result = value as Uf.H0_2
                val activity = target as PaymentSheetActivity
                activity.n(result)
                // Hide the sheet, or signal that it may finish when it is already hidden.
                val controller = activity.b.value as Uf.b_2
                val behavior = controller.a
                if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    controller.b.c(true)
                } else {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            // Mirrors tag 9 for a different view model. Here the first two events push an event
            // into W instead of clearing a processing flag, and the third launches R0_2 with the
            // event's result.
            11 -> {
                val event = value as Uf.j
                val viewModel = target as com.stripe.android.paymentsheet.d_2
                val events = viewModel.W
                if (event == Uf.f_2.a) {
                    events.c(E0_2.a)
                } else if (event == Uf.f_2.b) {
                    val selection = viewModel.s.value as S2_2?
                    val selectionCode = if (selection != null) g6.b_2.w(selection) else null
                    viewModel.d.c(ag.f_2.a, selectionCode)
                    viewModel.f.a(ag.f_2.a)
                    events.c(F0_2.a)
                } else if (event is Uf.g_2) {
                    viewModel.p(true)
                    val result = event.a
                    viewModel.viewModelScope.launch(
                        block = R0_2(viewModel, result, null) as suspend CoroutineScope.() -> Unit,
                    )
                } else if (event is Uf.h_2) {
                    viewModel.D(event.a)
                } else if (event == Uf.f_2.c) {
                    viewModel.p(false)
                    viewModel.E(K0_2.SheetBottomBuy)
                } else if (event is Uf.i_2) {
                    val paymentMethod = event.a
                    if (paymentMethod != null) {
                        viewModel.w(ag.i_2(paymentMethod))
                        viewModel.z(viewModel.C.value as ag.m_2, K0_2.SheetBottomBuy)
                    } else {
                        viewModel.z(viewModel.C.value as ag.m_2, K0_2.SheetBottomBuy)
                    }
                } else if (event == Uf.f_2.d) {
                    viewModel.v(g0_2.a)
                } else if (event == Uf.f_2.e) {
                    viewModel.v(h0_2.a)
                }
            }
            // Only the Hidden state finishes the activity; null and every other state are ignored.
            12 -> if ((value as H1_2?) == H1_2.Hidden) {
                (target as AddressElementActivity).finish()
            }
            13 -> {
                val incoming = value as Vf.a_2?
                val viewModel = target as a0_2
                // Example: current (a1, b1, null, d1) and incoming (a2, b2, c2, null) merge to
                // (a1, b2, c2, d1). If both are null, an object with all fields null is still
                // stored rather than null.
                val current = viewModel.e.value as Vf.a_2?
                // Values already held win, except for the second field where the incoming one wins.
                val merged = Vf.a_2(
                    current?.a ?: incoming?.a,
                    incoming?.b ?: current?.b,
                    current?.c ?: incoming?.c,
                    current?.d ?: incoming?.d,
                )
                viewModel.e.value = merged
            }
            14 -> {
                val result = value as S_2
                val fragment = target as df.g_2
                // Three result kinds are handled; any other result leaves the fragment unchanged.
                if (result is O_2) {
                    fragment.e(Se.z_2(result, 26))
                } else if (result == N_2.a) {
                    fragment.e(df.e_2.c)
                } else if (result is Q_2) {
                    df.g_2.g(fragment, result.a, null, 2)
                }
            }
            15 -> {
                // A null text is skipped, so the field keeps its previous content.
                val text = value as String?
                if (text != null) {
                    (target as paymentsheet.flow.S_2).l.X.v(text)
                }
            }
            16 -> {
                val remaining = (value as Zi.a_2).a
                (target as E_2).e.update { fg.s_2.a(it, remaining, null, 2) }
            }
            17 -> {
                val messages = value as List<*>
                val state = (target as MessagesViewModel).uiState
                state.k(b8.k_2(dc.a_2(messages), null, wh.y_2.a))
            }
            18 -> {
                // Maps by ordinal: 0 goes back, 1 goes forward, 2 reloads and 3 stops loading; any
                // other ordinal is ignored. Reordering the enum's constants would change which
                // action runs.
                val ordinal = (value as h4.o_2).ordinal
                val view = target as WebView
                when (ordinal) {
                    0 -> view.goBack()
                    1 -> view.goForward()
                    2 -> view.reload()
                    3 -> view.stopLoading()
                    else -> {}
                }
            }
            19 -> {
                val state = value as j0_2?
                val binding = (target as jg.i_2).Q0
                // If the binding or its primary button is null, the state is dropped without error
                // rather than queued for later.
                if (binding != null) {
                    val primaryButton = binding.primaryButton
                    if (primaryButton != null) {
                        primaryButton.c(state)
                    }
                }
            }
            20 -> (target as X_2).invoke(value as Yf.j)
            21 -> {
                val state = value as ag.q_2?
                val binding = (target as PaymentSheetPrimaryButtonContainerFragment).Q0
                if (binding != null) {
                    val primaryButton = binding.primaryButton
                    if (primaryButton != null) {
                        // A null state passes null to the button; otherwise the state is converted
                        // first.
                        primaryButton.b(if (state != null) Jh.a_2.y(state) else null)
                    }
                }
            }
            22 -> {
                val hasFocus = value as Boolean
                val text = target as CardNumberEditText
                // Runs the block on the main thread, and emit suspends until it finishes, so the
                // upstream flow waits for each focus change to be applied.
                withContext(
                    Dispatchers.Main,
                    jh.T_2(text, hasFocus, null) as suspend CoroutineScope.() -> Any?,
                )
            }
            23 -> (target as kg.l_2).w(value as ag.m_2)
            24 -> {
                // Any Number is accepted and narrowed to a float before it is passed on.
                val floatValue = (value as Number).toFloat()
                ((target as z0_2).a as J_2).z(floatValue)
            }
            25 -> {
                val input = target as I_2
                // On SDK levels below 34 this branch does nothing. The emitted value is never read
                // here.
                if (Build.VERSION.SDK_INT >= 34) {
                    w0.r_2.a.a(input.F(), input.b as View)
                }
            }
            // The emitted value is ignored; each emission triggers the call once.
            26 -> (target as sj.p_2).D()
            27 -> {
                val info = value as CursorAnchorInfo
                val session = (target as w0.x_2).c
                // Each cursor update is passed to the input method for the target's view.
                session.A().updateCursorAnchorInfo(session.c as View, info)
            }
            // Only UpdatedResults trigger the check; a null change and initial results are
            // ignored.
            28 -> if ((value as ResultsChange<*>?) is UpdatedResults<*>) {
                val application = target as MonarchApplication
                val repository = application.sessionRepository as SessionRepositoryImpl
                // Send the user back to login once nothing is stored any more.
                if (repository.sessions.find().isEmpty()) {
                    val intent = Intent(application, LoginActivity::class.java)
                    // NEW_TASK is required when starting an activity from an application context,
                    // and CLEAR_TASK removes the existing task's activities so back does not
                    // return to them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    application.startActivity(intent, null)
                }
            }
            else -> {
                // Replaces only the mode in the copied state; the other arguments are the values
                // passed along with it.
                val mode = value as login3.A_2
                (target as xf.l_2).l.update { xf.m_2.a(it, mode, false, false, null, 30) }
            }
        }
    }
}
