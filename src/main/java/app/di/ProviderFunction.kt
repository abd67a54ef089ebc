/*
 * A single Function0 that either runs one of many small screen actions or builds one value, chosen
 * by caseIndex and applied to the captured object. The caller fixes both at construction, and
 * invoke casts captured to the type its branch expects, so a mismatched pair fails with
 * ClassCastException. Factory branches return a new object on every call, such as a
 * ViewModelFactory, a paging source or a system service. Action branches navigate, refresh or open
 * other apps and return Unit. Some branches reach a screen through the target of a TaggedDelegate
 * or AppHelper wrapper rather than receiving it directly.
 */
package app.di

import I0.J0_2
import Vk.j
import androidx.fragment.app.r_2
import androidx.lifecycle.viewModelScope
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import app.actions.BaseSessionControls
import app.analytics.AnalyticsEventTag
import app.announcements.coroutine.RefreshAnnouncementsCoroutine
import app.appointments.list.AppointmentListData
import app.bridge.TaggedDelegate
import app.billing.list.ItemsState
import app.billing.navigation.OpenAddPaymentMethodNavScreen
import app.billing.navigation.OpenBillingPayWithCardNavScreen
import billing.documents.paging.BillingDocumentPagingSource
import app.billing.screens.OpenBillingPayWithCardScreen
import app.billing.screens.OpenPayInvoiceScreen
import app.billing.typetokens.BillingPaymentBaseFragment
import app.di.billing.BillingPaymentDialogPresenter
import app.links.LinkOpener
import app.messaging.conversation.ConversationDependencies
import app.notifications.AppHelper
import app.prefs.CacheStore
import appointment.details.navigation.AppointmentViewAllNavigation
import appointments.AppointmentsPagingSource
import authdialog.AuthDialogFragment
import authdialog.ViewModelFactory
import cj.D_2
import com.calvavex.clients.core.R
import com.calvavex.clients.module.announcements.AnnouncementsFragment
import com.calvavex.clients.module.appointment.request.AppointmentRequestFragment
import com.calvavex.clients.module.appointment.viewall.AppointmentViewAllFragment
import com.calvavex.clients.module.billing.document.ui.BillingDocumentFragment
import com.calvavex.clients.module.billing.payment.screens.card.add.BillingPaymentAddCardFragment
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceArgs
import com.calvavex.clients.module.billing.viewall.ui.BillingViewAllFragment
import com.calvavex.clients.module.confirmation.view.LoginConfirmationActivity
import com.calvavex.clients.module.legalinfo.ui.LegalInformationFragment
import com.calvavex.clients.module.login.LoginRouterActivity
import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragment
import m0.A_2
import m0.q_2

/**
 * The runtime type of captured must match the branch that caseIndex selects; neither value can
 * change after construction.
 */
class ProviderFunction(
    val captured: Any?,
    val caseIndex: Int
) : Function0<Any?> {

    /**
     * Returns the branch's product, or Unit for pure actions, so one class can stand in both for
     * providers and for click or refresh callbacks.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // Cases 0–3, 8, 9, 12, 18, 24 and 25 all wrap the captured screen's injector in a new
            // ViewModelFactory, so each invoke yields a distinct factory.
            0 -> {
                return ViewModelFactory((captured as AppointmentViewAllFragment).injector)
            }
            1 -> {
                return ViewModelFactory((captured as LegalInformationFragment).injector)
            }
            2 -> {
                return ViewModelFactory((captured as AnnouncementsFragment).injector)
            }
            3 -> {
                return ViewModelFactory((captured as SecuritySettingsFragment).injector)
            }
            // Unwraps the TaggedDelegate to its fragment and asks that fragment's view model to
            // navigate to the view-all destination.
            4 -> {
                ((captured as TaggedDelegate).target as AppointmentViewAllFragment)
                    .viewModel.navigate(AppointmentViewAllNavigation)
                return Unit
            }
            5 -> {
                // The wrapper's target must be an AnnouncementsFragment, and the refresh work is
                // built for that fragment's view model.
                val fragment = (captured as AppHelper).target as AnnouncementsFragment
                val viewModel = fragment.viewModel
                D_2.A(
                    viewModel.viewModelScope,
                    null,
                    null,
                    RefreshAnnouncementsCoroutine(viewModel, null),
                    3
                )
                return Unit
            }
            6 -> {
                (captured as LinkOpener).open()
                return Unit
            }
            // Each call builds a fresh AppointmentsPagingSource and stores it in state.filter
            // before returning it, so the state always references the latest source and earlier
            // ones are replaced.
            7 -> { val state = captured as AppointmentListData
                val source = AppointmentsPagingSource(state.items, state.listFactory)
                state.filter = source
                return source
            }
            8 -> {
                return ViewModelFactory((captured as LoginRouterActivity).injector)
            }
            9 -> {
                return ViewModelFactory((captured as BillingViewAllFragment).injector)
            }
            10 -> { return (captured as p0.d_2).j() }
            // Null when the context returns no ConnectivityManager; callers must handle that.
            11 -> { return ((captured as CacheStore).context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager?) }
            12 -> {
                return ViewModelFactory((captured as BillingDocumentFragment).injector)
            }
            13 -> { val fragment = (captured as TaggedDelegate).target as BillingDocumentFragment
                val viewModel = fragment.viewModel
                val args = fragment.args
                val documentId = args.billingDocument.id
                // Clears the loaded PDF and hides the pay button before leaving the document
                // screen; when currentState() is null, null is passed to setState.
                viewModel.setState(viewModel.currentState()?.copy(pdfFilePath = "", pdfFileLoaded = false, isPayButtonVisible = false))
                val state = viewModel.paymentSettings.value
                // Example: for document id "42" with saved payment methods it opens pay-with-card
                // for "42", and without them it opens pay-invoice for "42".
                viewModel.navigate(if (state.hasPaymentMethods()) OpenBillingPayWithCardScreen(BillingPaymentPayWithCardArgs(documentId)) else OpenPayInvoiceScreen(BillingPaymentPayInvoiceArgs(documentId)))
                return Unit
            }
            14 -> { val fragment = (captured as AppHelper).target as BillingViewAllFragment
                val viewModel = fragment.viewModel
                val analytics = viewModel.analytics.value
                // Records a "Billing View All" event tagged 5 before any navigation happens.
                analytics.tracker.track(AnalyticsEventTag("Billing View All", 5))
                val state = viewModel.paymentSettings.value
                // Unlike case 13, the card args carry a null document id; with no payment methods
                // it goes to the add-payment-method screen instead.
                viewModel.navigate(if (state.hasPaymentMethods()) OpenBillingPayWithCardNavScreen(BillingPaymentPayWithCardArgs(null)) else OpenAddPaymentMethodNavScreen)
                return Unit
            }
            // Same pattern as case 7: the new BillingDocumentPagingSource is saved on the state as
            // pagingSource before it is returned.
            15 -> { val state = captured as ItemsState
                val source = BillingDocumentPagingSource(state.repository, state.clientId, state.filter)
                state.pagingSource = source
                return source
            }
            16 -> { return (captured as AuthDialogFragment).S() }
            17 -> { return BillingPaymentDialogPresenter((captured as BillingPaymentBaseFragment).T()) }
            18 -> {
                return ViewModelFactory((captured as LoginConfirmationActivity).injector)
            }
            19 -> { val act = (captured as AppHelper).target as LoginConfirmationActivity
                // Opens the device's e-mail app
                val emailIntent = Intent(Intent.ACTION_MAIN)
                emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                // NEW_TASK together with CLEAR_TASK launches the e-mail app in its own task and
                // clears any existing task for that activity first.
                emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // When no app handles CATEGORY_APP_EMAIL, startActivity throws
                // ActivityNotFoundException; the catch shows a short toast instead of crashing.
                try {
                    act.startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(act, R.string.no_email_app_found_message, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            // Falls back to 0 when the lookup yields null.
            20 -> { return wh.q_2.o0((captured as A_2).g().j as List<q_2>)?.a ?: 0 }
            // toInt truncates fractional values, for example 3.9 becomes 3.
            21 -> { return ((captured as J0_2).value as Number).toInt() }
            22 -> { val src = captured as Rk.e_2
                // The !! throws when the fragment has no arguments, and getInt returns 0 when the
                // key is absent, so a missing ordinal selects entry 0.
                val ordinal = src.arguments!!.getInt("org.kodein.di.android.registryTypeOrdinal")
                return Rk.d_2.a().get(ordinal).b()
            }
            23 -> { val ctx = captured as ContextWrapper
                return a.a_2.g(ctx as ComponentCallbacks, ctx)
            }
            24 -> {
                return ViewModelFactory((captured as AppointmentRequestFragment).injector)
            }
            25 -> {
                return ViewModelFactory((captured as BillingPaymentAddCardFragment).injector)
            }
            26 -> { return (captured as r_2).S() }
            // Nothing happens when currentState is null.
            27 -> { (captured as ConversationDependencies).currentState?.b()
                return Unit
            }
            28 -> { val adapter = (captured as BaseSessionControls).participantsAdapter
                // Clears the selection and redraws the previously selected row
                val previous = adapter.selectedPosition
                // -1 marks "no selection"; the old position is read first so the row that was
                // highlighted can be redrawn.
                adapter.selectedPosition = -1
                adapter.notifyItemChanged(previous)
                return Unit
            }
            else -> { val holder = captured as j
                return holder.a
            }
        }
    }
}
