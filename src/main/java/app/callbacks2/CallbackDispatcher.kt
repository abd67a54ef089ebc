/*
 * Runs one of 29 callbacks, chosen by caseIndex, each of which casts the argument and the bound
 * receiver to the types that case expects. Most cases do one of four things and return Unit:
 * update a receiver's state flow, launch a coroutine in its scope, navigate, or finish an
 * activity. Cases 12 and 13 return a FocusOutcome, and cases 26 and 27 return an object parsed
 * from JSON. The constructor must pair caseIndex with a receiver of the matching type, or the
 * first cast in that case throws ClassCastException. Any caseIndex outside 0 to 28 falls through
 * to the analytics branch.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.util.JsonReader
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.auth.AuthFlow
import app.bankaccount.AchRoute
import app.bankaccount.BankAccountRoute
import app.bankaccount.SelectionResult
import app.collect.FlowCancel
import app.collect.FlowEvent
import app.collect.FlowFailure
import app.collect.ResultSuccess
import app.consent.ConsentLink
import app.consent.ConsentTextRouter
import app.destinations.Destinations
import app.dispatch2.ExecuteViewModel
import app.focus.FocusOutcome
import app.focus.FocusRequest
import app.focus.requestViewFocus
import app.focus.toViewDirection
import app.forms.InputFormatter
import app.forms.InputText
import app.interop.FocusHost
import app.interop.containsView
import app.interop.embeddedView
import app.interop.focusedRect
import app.launch.LaunchViewModel
import app.launch.event.LaunchEvent
import app.navoptions.buildNavOptions
import app.node.requireOwner
import app.notice.NoticeLink
import app.notice.NoticeReceiver
import app.parcel.LinkAccount
import app.payment.flow.FlowEffect
import app.payment.flow.FlowHolder
import app.payment.flow.FlowResult
import app.payment.result.PaymentResult
import app.payment.state.BackEvent
import app.payment.state.CloseEvent
import app.payment.state.FailureEvent
import linkflow.NavigationEvent
import app.payment.state.PaymentState2
import app.paymentsheet.AchState
import app.paymentsheet.BankAccountState
import app.paymentsheet.PaymentSheetFlow
import app.phone.PhoneFormViewModel
import app.platform.OwnerView
import app.result.dispatch.ParcelableMarker
import app.selection.FormViewModel
import cj.k0_2
import com.bugsnag.android.K_2
import com.bugsnag.android.t1_2
import com.calvavex.auth.AuthActivity
import com.calvavex.shared.ui.session.SessionActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.paymentsheet.R
import com.stripe.android.ui.core.cardscan.CardScanActivity
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A function reference whose first six constructor arguments pass straight to
 * FunctionReferenceImpl. Every case reads receiver from that superclass as the bound object, so
 * the receiver supplied here must suit caseIndex.
 */
class CallbackDispatcher(
    count: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    // Selects which bound function this reference invokes.
    val caseIndex: Int,
) : FunctionReferenceImpl(count, receiver, owner, name, signature, flags),
    Function1<Any, Any> {
    /**
     * Dispatches on caseIndex. The argument is cast without checks, so a wrong argument type for
     * the chosen case fails at the cast rather than later.
     */
    override fun invoke(p1: Any): Any =
        when (caseIndex) {
           0 -> {
               // update recomputes the copy from the latest state, so a concurrent change to
               // another field is not lost when openDisabled is set.
               val value = p1 as Boolean
               val _this = receiver as StateHolder
               _this.mutableState.update { oldState ->
                   oldState.copy(openDisabled = value)
               }
               Unit
           }

            1 -> {
                val account = p1 as LinkAccount
                val _this = receiver as StateHolder
                // Choosing the account that is already selected changes nothing, so text the user
                // has typed survives a repeated tap. A different account first clears both inputs
                // and only then becomes selected.
                if (account != _this.state.value.selectedAccount) {
                    _this.primaryInput.onValueChange("")
                    _this.secondaryInput.setRawValue("")
                    _this.mutableState.update { oldState ->
                        oldState.copy(selectedAccount = account)
                    }
                }
                Unit
            }

            2 -> {
                val account = p1 as LinkAccount
                val _this = receiver as StateHolder

                _this.mutableState.update { oldState ->
                    oldState.copy(errorMessage = null)
                }

                // The id is form-encoded so it cannot break the route's query string. For example,
                // an id of a b&c becomes a+b%26c, giving CardEdit?id=a+b%26c.
                val encodedId = URLEncoder.encode(account.id, StandardCharsets.UTF_8.name())
                val route = "CardEdit?id=$encodedId"

                // When no navigation controller is attached, the error has already been cleared
                // but no navigation happens.
                _this.navigator.navigationController?.let { controller ->
                    controller.navigate(route, buildNavOptions { configureBackStack(controller, false) })
                }
                Unit
            }

            3 -> {
                val account = p1 as LinkAccount
                val _this = receiver as StateHolder
                // The pending id is written before the coroutine starts, so the state names this
                // account as pending while setDefaultPaymentDetails is still running.
                _this.mutableState.update { oldState ->
                    oldState.copy(pendingPaymentDetailsId = account.id)
                }
                _this.viewModelScope.launch { _this.setDefaultPaymentDetails(account) }
                Unit
            }

            4 -> {
                val account = p1 as LinkAccount
                val _this = receiver as StateHolder
                // The error is cleared synchronously and the deletion runs in viewModelScope,
                // which cancels it if the view model is cleared first.
                _this.mutableState.update { oldState ->
                    oldState.withClearedError()
                }
                _this.viewModelScope.launch { _this.deletePaymentDetails(account) }
                Unit
            }

            5 -> {
                val result = p1 as SelectionResult
                val _this = receiver as FormViewModel
                // withState passes the current state snapshot, and onSelectionResult receives it
                // together with the result.
                _this.withState { state ->
                    _this.onSelectionResult(state, result)
                }
                Unit
            }

            // Cases 6, 10, 22 and 23 behave the same way: the argument must be a Throwable, which
            // the AuthFlow receiver shows as an error.
            6 -> run {
                (receiver as AuthFlow).showError(error = p1 as Throwable)
                Unit
            }
            7 -> {
                val launchEvent = p1 as LaunchEvent
                val _this = receiver as LaunchViewModel
                // The launch flag is reset to false in saved state before the event is handled, so
                // a restored view model does not see the launch as still open.
                _this.savedState.put(false, "key_has_launched")
                _this.viewModelScope.launch { _this.onLaunchEvent(launchEvent) }

                Unit
            }

            8 -> {
                // Cases 8 and 9 behave the same way: both ignore the argument and start
                // AuthActivity from the session activity.
                val _this = receiver as SessionActivity
                _this.startActivity(
                    android.content.Intent(
                        /* packageContext = */ _this,
                        /* cls = */ AuthActivity::class.java
                    )
                )
                Unit
            }

            9 -> {
                val _this = receiver as SessionActivity
                _this.startActivity(
                    Intent(
                        /* packageContext = */ _this,
                        /* cls = */ AuthActivity::class.java
                    )
                )
                Unit
            }

            10 -> {
                (receiver as AuthFlow).showError(error = p1 as Throwable)
                Unit
            }
            11 -> {
                val _this = receiver as ConsentTextRouter
                val clicked = p1 as String
                // Every click is logged asynchronously before any branch runs, whether or not the
                // text is recognized.
                _this.scope.launch { _this.logClick(clicked) }

                // Both the branches that record a time use this single timestamp.
                val date = Date()
                // Text that is not a network URL is compared with each ConsentLink's clickable
                // text in declaration order, and the first match wins. Text that matches nothing
                // is only logged as a warning, and the state is left unchanged.
                if (!URLUtil.isNetworkUrl(clicked)) {
                    when (ConsentLink.values().firstOrNull { _this.textMatcher.matches(it.clickableText(), clicked) }) {
                        ConsentLink.Terms ->
                            _this.setState { it.copy(termsOpenedAt = date) }

                        ConsentLink.Shareup ->
                            _this.navigator.navigateTo(Destinations.dataSharing)

                        ConsentLink.Sharedown ->
                            _this.setState { it.copy(noticeOpenedAt = date) }

                        null ->
                            _this.logger.warn(
                                "Unrecognized clickable text: $clicked",
                                null
                            )
                    }
                } else {
                    // An http or https URL is stored together with the time it was opened.
                    _this.setState { it.copy(openedUrl = clicked, openedAt = date) }
                }
                Unit
            }

            12 -> {
                // Focus is entering the embedded view. If the view or one of its descendants
                // already has focus, the move proceeds. Otherwise the view is asked to take focus
                // in the mapped direction, starting from the currently focused rectangle, and the
                // move is cancelled if it refuses.
                val direction = (p1 as FocusRequest).value
                val _this = receiver as FocusHost
                val view = embeddedView(_this)
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (requireOwner(_this) as OwnerView).focusOwner
                    val hostView = requireOwner(_this) as View
                    if (requestViewFocus(view, toViewDirection(direction), focusedRect(focusOwner, hostView, view))) {
                        FocusOutcome.Proceed
                    } else {
                        FocusOutcome.Cancel
                    }
                } else {
                    FocusOutcome.Proceed
                }
            }

            13 -> {
                // Focus is leaving the embedded view. If the view holds no focus, there is nothing
                // to hand back, so the move proceeds at once.
                val direction = (p1 as FocusRequest).value
                val _this = receiver as FocusHost
                val view = embeddedView(_this)
                if (!view.hasFocus()) {
                    FocusOutcome.Proceed
                } else {
                    val focusOwner = (requireOwner(_this) as OwnerView).focusOwner
                    val hostView = requireOwner(_this) as View
                    // A plain View has no children to step through, so focus returns straight to
                    // the host. check throws IllegalStateException if the host will not take
                    // focus.
                    if (view !is ViewGroup) {
                        check(hostView.requestFocus()) { "host view did not take focus" }
                        FocusOutcome.Proceed
                    } else {
                        val rect = focusedRect(focusOwner, hostView, view)
                        // A direction that toViewDirection cannot map falls back to FOCUS_DOWN.
                        val viewDirection = toViewDirection(direction) ?: View.FOCUS_DOWN
                        val focusFinder = FocusFinder.getInstance()
                        val focusedChild = _this.focusedChild
                        // The search for the next focus target starts from the focused child when
                        // there is one, and otherwise from the rectangle of the current focus.
                        val next = if (focusedChild != null) {
                            focusFinder.findNextFocus(hostView as ViewGroup, focusedChild, viewDirection)
                        } else {
                            focusFinder.findNextFocusFromRect(hostView as ViewGroup, rect, viewDirection)
                        }
                        // If the next target lies inside the embedded view, focus moves within it
                        // and the outer move is cancelled. Otherwise focus goes back to the host
                        // and the move proceeds.
                        if (next != null && containsView(view, next)) {
                            next.requestFocus(viewDirection, rect)
                            FocusOutcome.Cancel
                        } else {
                            check(hostView.requestFocus()) { "host view did not take focus" }
                            FocusOutcome.Proceed
                        }
                    }
                }
            }

            14 -> {
                val messageText = p1 as String
                val _this = receiver as ExecuteViewModel
                val holder = _this.pendingJob
                // execute runs the send and passes any failure to onSendFailed. The job it returns
                // then replaces whatever job the holder held.
                val job = _this.execute(
                    { _this.send(messageText) },
                    { error -> _this.onSendFailed(error) }
                )
                // Only the most recent request stays active.
                synchronized(holder) {
                    (holder.job as Job?)?.cancel(null)
                    // Cancel and replace happen under one lock on the holder, so when two sends
                    // race, exactly one job is left stored.
                    holder.job = job
                }
                Unit
            }

            15 -> run {
                val result = p1 as ParcelableMarker
                val _this = receiver as CardScanActivity
                // The scan result is returned under the CardScanActivityResult extra with
                // RESULT_OK, and then the activity closes itself.
                val intent = Intent().putExtra("CardScanActivityResult", result)
                _this.setResult(Activity.RESULT_OK, intent)
                _this.finish()
                Unit
            }
            16 -> {
                val input = p1 as String
                val _this = receiver as PhoneFormViewModel
                // Cases 16 to 18 keep only digit characters, so pasted text such as 12-34 5 is
                // stored as 12345, and empty text stores an empty string.
                val digits = input.filter(Char::isDigit)
                _this.setState { oldState ->
                    oldState.copy(accountNumber = digits)
                }
                Unit
            }

            17 -> {
                val it = p1 as String
                val _this = receiver as PhoneFormViewModel
                val digits = it.filter(Char::isDigit)
                _this.setState { oldState ->
                    oldState.copy(routingNumber = digits)
                }
                Unit
            }

            18 -> {
                val input = p1 as String
                val _this = receiver as PhoneFormViewModel
                val digits = input.filter(Char::isDigit)
                _this.setState { oldState ->
                    oldState.copy(confirmAccountNumber = digits)
                }
                Unit
            }

            19 -> {
                val it = p1 as PaymentResult
                val _this = receiver as PaymentLauncherConfirmationActivity
                _this.j(it)
                Unit
            }

            20 -> {
                val value = p1 as PaymentState2
                val _this = receiver as FlowHolder
                // A CloseEvent always produces Dismiss. A BackEvent produces Back only when
                // finishOnBackPress is set and the reason is BackPressed. Every other value is
                // wrapped in a FlowResult.
                val isEndEvent = value is CloseEvent

                val isNavResult =
                    _this.finishOnBackPress && value is BackEvent && value.reason == NavigationEvent.BackPressed
                // For example, a BackEvent with reason BackPressed while finishOnBackPress is
                // false falls through to FlowResult(PaymentResult.Back), and a FailureEvent
                // becomes FlowResult carrying its error.
                when (isEndEvent) {
                    true -> FlowEffect.Dismiss
                    else -> when (isNavResult) {
                        true -> FlowEffect.Back
                        else -> FlowResult(
                            when (value) {
                                is CloseEvent -> PaymentResult.Closed

                                is BackEvent -> PaymentResult.Back

                                is FailureEvent -> PaymentResult.Failure(value.error)
                            }
                        )
                    }
                }.let(_this.effects::tryEmit)
                Unit
            }

            21 -> {
                val text = p1 as String
                val _this = receiver as NoticeReceiver
                // Follows the same pattern as case 11, but with NoticeLink, and no timestamp is
                // recorded.
                _this.scope.launch {
                    _this.logClick(text)
                }
                if (!URLUtil.isNetworkUrl(text)) {
                    // Only a Details match changes state. Any other matched link does nothing, and
                    // unmatched text is logged as a warning.
                    when (NoticeLink.values().firstOrNull { _this.textMatcher.matches(it.clickableText(), text) }) {
                        NoticeLink.Details -> _this.setState { it.copy(showDetails = true) }

                        null -> _this.logger.warn(
                            "Unrecognized clickable text: $text",
                            null
                        )
                        else -> Unit
                    }
                } else {
                    _this.setState { it.copy(openedUrl = text) }
                }
                Unit
            }

            22 -> {
                (receiver as AuthFlow).showError(error = p1 as Throwable)
                Unit
            }
            23 -> {
                (receiver as AuthFlow).showError(error = p1 as Throwable)
                Unit
            }
            24 -> {
                val value = p1 as String
                val _this = receiver as InputText
                // The raw input passes through whichever formatter is current at the time, so text
                // holds the formatted form rather than what was typed.
                _this.text.value = (_this.formatter.value as InputFormatter).format(value)
                Unit
            }

            25 -> {
                (receiver as k0_2).j(p1 as Throwable)
                Unit
            }
            26 -> {
                val reader = p1 as JsonReader
                // Only the first name in the object is inspected, and id is non-null only when
                // that name is id. For example, reading {"id":"x"} gives K_2("x"), and reading {}
                // gives K_2(null).
                reader.beginObject()
                val id = if (reader.hasNext() && "id" == reader.nextName()) reader.nextString() else null
                K_2(id)
            }

            27 -> {
                val reader = p1 as JsonReader
                reader.beginObject()
                var id: String? = null
                var email: String? = null
                var name: String? = null
                // Every value is read with nextString, so each must be a JSON string or number.
                // Keys other than id, email and name are read and dropped, and when a key repeats,
                // its last value wins.
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    val value = reader.nextString()
                    when (key) {
                        "id" -> id = value
                        "email" -> email = value
                        "name" -> name = value
                    }
                }
                val user = t1_2(id, email, name)
                // The object is closed after the fields are gathered, which leaves the reader
                // positioned past the closing brace.
                reader.endObject()
                user
            }

            28 -> {
                val event = p1 as FlowEvent
                val _this = receiver as PaymentSheetFlow

                // As in case 7, the launch flag is cleared before the result is handled.
                _this.savedState.put(false, "has_launched")
                when (event) {
                    is ResultSuccess -> {
                        val accountCreationResult = event.result
                        val billingResult = accountCreationResult.session
                        val route = billingResult.paymentAccount

                        // The type of the payment account chooses the screen state. A bank route
                        // or an ACH route builds the matching state, but only when the payment
                        // method id is present. A null route shows the generic error. A route of
                        // any other type, or a missing id, leaves the state unchanged.
                        when {
                            route is BankAccountRoute -> {
                                val id = accountCreationResult.paymentMethod.id
                                if (id != null) {
                                    _this.screenState.update {
                                        // The new state captures the current name, email, phone,
                                        // address, button text, mandate text and save choice as
                                        // they stand when the result arrives.
                                        BankAccountState(
                                            _this.nameInput.value,
                                            _this.emailInput.value,
                                            _this.phoneInput.value,
                                            _this.address.value,
                                            route,
                                            billingResult.sessionId,
                                            id,
                                            _this.buttonText(),
                                            _this.mandateText(),
                                            _this.saveForFutureUse.value,
                                        )
                                    }
                                }
                            }

                            route is AchRoute -> {
                                val id = accountCreationResult.paymentMethod.id
                                if (id != null) {
                                    _this.screenState.update {
                                        AchState(
                                            _this.nameInput.value,
                                            _this.emailInput.value,
                                            _this.phoneInput.value,
                                            _this.address.value,
                                            route,
                                            billingResult.sessionId,
                                            id,
                                            _this.buttonText(),
                                            _this.mandateText(),
                                            _this.saveForFutureUse.value,
                                        )
                                    }
                                }
                            }

                            route == null -> {
                                _this.showError(R.string.stripe_paymentsheet_ach_something_went_wrong)
                            }
                        }
                    }

                    is FlowFailure -> {
                        // A failure shows the generic error message, whereas a cancellation calls
                        // showError(null) instead.
                        _this.showError(R.string.stripe_paymentsheet_ach_something_went_wrong)
                    }

                    is FlowCancel -> {
                        _this.showError(null)
                    }
                }
                Unit
            }

            else -> {
                (receiver as AnalyticsTracker).track(AnalyticsEvent(p1 as String))
                // In the default branch, the argument is the event name, which is tracked through
                // the AnalyticsTracker receiver.
                Unit
            }
        }
}
