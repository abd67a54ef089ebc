/*
 * Implements a one-argument function whose behaviour is fixed at construction by caseIndex,
 * together with the captured receiver. On each invoke the when block picks one branch. That branch
 * casts captured and p1 to the types it needs, then either acts on them or returns a value: a
 * Boolean predicate, a new copy, or the result of a delegated call. Callers must pair each index
 * with the matching captured object and argument type. A mismatch shows up only at invoke time, as
 * a cast failure, or a NullPointerException when p1 is null but the cast needs a non-null type.
 * Every index outside 0 to 28 reaches the conversation-opening branch.
 */
package app.clients.screens

import analytics.TrackingEvent
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import appointmentdate.AppointmentDateState
import billingmodules.BillingModuleInit
import chat.ChatDiffCallback
import chat.dialog.ChatDialogFragment
import com.calvavex.clients.R
import com.calvavex.clients.module.appointment.request.AppointmentRequestFragment
import com.calvavex.clients.module.appointment.request.screens.date.AppointmentRequestDateFragment
import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsFragment
import com.calvavex.clients.module.billing.payment.screens.methods.BillingPaymentMethodsFragment
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardFragment
import com.calvavex.clients.module.lock.LockScreenActivity
import com.calvavex.clients.module.messenger.conversation.base.list.MessageCell
import com.calvavex.clients.module.messenger.conversation.base.list.OwnMessageCell
import com.calvavex.clients.module.messenger.messages.view.MessagesActivity
import com.calvavex.clients.module.security.settings.viewmodel.SecuritySettingsViewModel
import com.calvavex.shared.ui.postcall.PostCallActivity
import com.calvavex.shared.ui.session.participant.VideoStreamView
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import com.calvavex.shared.websocket.THSocket
import conversations.OpenConversationAction
import di.BindingsInit
import di.DiContainer
import di.DiFragment
import entrydata.EntryItem
import entrylist.EntryList
import events.AnalyticsEvent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import modules.contextModule
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import participants.Participant
import positions.PositionAction
import Qk.ga_2
import recorddata.RecordItem
import recordlist.RecordList
import references.FragmentReference
import speaker.SpeakerTracker
import streaming.StreamInteractionListener
import streamview.StreamHost
import tasks.PostedAction
import tips.SessionTip
import tips.SessionTipsController

/**
 * Dispatches to one of several callbacks, chosen by [caseIndex], each acting on [captured].
 */
class SwitchFunction(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The result depends on the branch. Side-effect cases return Unit, cases 11, 13, 15 and 28
     * return Boolean, cases 9 and 10 return a new object, and cases 6, 7, 16, 18 and 27 return
     * whatever the delegated call returns. The unchecked suppression covers generic casts such as
     * List<RecordItem>, whose element type is erased, so a wrong element fails only when that
     * element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Hands the builder a ga_2 labelled for the lock screen, holding a ContextModuleInit
            // built from the activity and 0. Case 8 repeats this shape.
            0 -> {
                val builder = p1 as Vk.b_2
                val activity = captured as LockScreenActivity
                builder.d(ga_2("lock screen module", false, ContextModuleInit(activity, 0), 6), false)
                Unit
            }
            1 -> {
                // p1 must be a non-null Boolean; a null fails this cast.
                val enabled = p1 as Boolean
                val model = captured as SecuritySettingsViewModel
                // Settings reload before tracking. Event 17 is sent only when enabling, and event
                // 11 is sent in both cases, so enabling sends two events and disabling sends one.
                model.reloadSettings()
                if (enabled) {
                    model.tracker.analytics.track(TrackingEvent(17))
                }
                model.tracker.analytics.track(TrackingEvent(11))
                Unit
            }
            2 -> {
                // Replace items with a matching id, append the rest.
                val list = captured as RecordList
                // Each incoming item costs a linear scan. A later duplicate id within p1 finds the
                // copy just appended and overwrites it. Example: ids [1,2] merged with [2,3,3']
                // give [1,2new,3'].
                for (item in p1 as List<RecordItem>) {
                    val index = list.items.indexOfFirst { it.id == item.id }
                    if (index == -1) {
                        list.items.add(item)
                    } else {
                        list.items[index] = item
                    }
                }
                // The listener is called once per batch, only if set, and even when p1 is empty.
                list.listener?.b()
                Unit
            }
            3 -> {
                // Replace items with a matching id, append the rest.
                val list = captured as EntryList
                // Follows the same rules as case 2: one scan per incoming item, and later
                // duplicates in p1 overwrite earlier ones.
                for (item in p1 as List<EntryItem>) {
                    val index = list.items.indexOfFirst { it.id == item.id }
                    if (index == -1) {
                        list.items.add(item)
                    } else {
                        list.items[index] = item
                    }
                }
                list.listener?.b()
                Unit
            }
            // A p1 that is not D1.L_2 fails here, while a wrong type argument on captured is not
            // detected because of erasure.
            4 -> {
                (captured as I0.a0_2<D1.L_2>).setValue(p1 as D1.L_2)
                Unit
            }
            5 -> {
                // p1 is zero-based, so index 1 becomes rating 2, and the star_rating sent below is
                // one-based.
                val rating = (p1 as Int) + 1
                val activity = captured as PostCallActivity
                // Ratings 1 and 2 show the issues list. A rating of 3 or more hides it, clears any
                // picked issues and refreshes positions 0 to 5 so their selection redraws.
                if (rating < 3) {
                    activity.showIssues(true)
                } else {
                    activity.showIssues(false)
                    val adapter = activity.issuesAdapter
                    adapter.selectedIssues.clear()
                    adapter.notifyItemRangeChanged(0, 6)
                }
                // Tracking and the submit-button refresh run for every rating, after the issues
                // visibility is set.
                val tracker = activity.tracker.value
                val event = AnalyticsEvent(9)
                event.properties = mutableMapOf("star_rating" to rating)
                tracker.track(event)
                activity.updateSubmitButton()
                Unit
            }
            6 -> MessageCell.handleText(captured as MessageCell, p1 as String)
            7 -> OwnMessageCell.handleText(captured as OwnMessageCell, p1 as String)
            // Same shape as case 0, but ContextModuleInit gets the fragment's T() and 9 instead of
            // the activity and 0.
            8 -> {
                val builder = p1 as Vk.b_2
                val context = (captured as AppointmentRequestFragment).T()
                builder.d(ga_2("AppointmentRequestModule", false, ContextModuleInit(context, 9), 6), false)
                Unit
            }
            9 -> {
                // Copy the bindings, letting each one rebind itself to the new builder.
                val builder = p1 as Vk.h_2
                // The copy keeps a, b and c from source. An entry whose e() yields a non-null a is
                // replaced by that function's result for the builder, which must be a Uk.d_2 or
                // null. Any other entry is reused as is, and order is preserved.
                val source = captured as Uk.o_2
                val copy = Uk.o_2(source.a, source.b, source.c)
                copy.d.addAll(
                    (source.d as Iterable<Uk.d_2>).map { binding ->
                        (binding.e()?.a?.invoke(builder) as Uk.d_2?) ?: binding
                    },
                )
                copy
            }
            10 -> {
                // p1 is ignored; each call returns a new instance built from captured's fields.
                val source = captured as Uk.s_2
                Uk.s_2(source.a, source.b, source.c, source.d, source.f, source.e)
            }
            // Uses equals, so a null captured matches a null first element.
            11 -> (p1 as Triple<*, *, *>).first == captured
            12 -> {
                val view = p1 as VideoStreamView
                view.setInteractionListener(captured as StreamInteractionListener)
                view.setNeedActiveSpeakerRendering(true)
                Unit
            }
            // Matches by participant id only, so different second elements or different
            // Participant instances still match when the ids are equal.
            13 -> ((p1 as Pair<*, *>).first as Participant).id == ((captured as Pair<*, *>).first as Participant).id
            // Adds the context module first, then a ga_2 carrying the card id. args.value is read
            // at invoke time, not at construction.
            14 -> {
                val builder = p1 as Vk.b_2
                val fragment = captured as BillingPaymentCardDetailsFragment
                builder.d(contextModule(fragment.T()), false)
                val cardId = fragment.args.value.card.id
                builder.d(ga_2("BillingPaymentCardDetailsModule", false, BillingModuleInit(cardId, 0), 6), false)
                Unit
            }
            // streamBinding is read on every call, so the match follows the host's current
            // binding.
            15 -> (p1 as Pair<*, *>).second == (captured as StreamHost).streamBinding
            // p1 is ignored; the captured function's result is returned.
            16 -> (captured as Function0<*>).invoke()
            17 -> {
                val messages = p1 as List<Nothing>
                val fragment = captured as ChatDialogFragment
                val adapter = fragment.chatAdapter
                if (adapter != null) {
                    // Merge the incoming messages into the current ones, dropping duplicates.
                    val items = adapter.items
                    // toMutableSet keeps the current order, and incoming messages are appended
                    // after it, so equal messages collapse and new ones land at the end. Example:
                    // current [a,b] plus incoming [b,c] gives [a,b,c].
                    val merged = items.toMutableSet()
                    messages.toCollection(merged)
                    val updated = merged.toList()
                    // The diff is computed before items is cleared, because the callback holds
                    // that same list. detectMoves is false, so a moved item is reported as a
                    // removal plus an insertion.
                    val diff = DiffUtil.calculateDiff(ChatDiffCallback(items, updated), false)
                    items.clear()
                    items.addAll(updated)
                    diff.dispatchUpdatesTo(adapter)
                }
                // binding must be non-null here even when there is no adapter. The action runs
                // later from the view's queue, not inside this call.
                fragment.binding!!.chatList.post(PostedAction(fragment, 28))
                Unit
            }
            // Returns whatever onPosition returns for p1 read as an Int.
            18 -> (captured as PositionAction).onPosition(p1 as Int)
            19 -> {
                val model = ((captured as FragmentReference).receiver as BillingPaymentCardDetailsFragment).viewModel
                // A default card cannot be unchecked: a dialog is shown and the state is forced to
                // checked. Otherwise the box toggles and hasChanges follows it, so unchecking
                // yields hasChanges false. With no current state, this branch passes null to
                // updateState and the other branch does nothing.
                if (model.isDefault) {
                    val message = model.stringProvider.getString(R.string.billing_default_card_dialog_message)
                    val title = model.stringProvider.getString(R.string.billing_default_card_dialog_title)
                    model.showDialog(message, title, model.stringProvider.getString(R.string.ok_upper_case))
                    model.updateState(model.currentState()?.copy(isDefaultChecked = true))
                } else {
                    val state = model.currentState()
                    if (state != null) {
                        val checked = !state.isDefaultChecked
                        model.updateState(state.copy(isDefaultChecked = checked, hasChanges = checked))
                    }
                }
                Unit
            }
            20 -> {
                val tips = captured as SessionTipsController
                // MORE_OPTIONS leads to the drag-handle tip in speaker layout, or to the grid
                // switch tip otherwise. The drag-handle tip leads to SPEAKER_VIEW_SWITCH only
                // while the layout switcher is visible. Both switch tips end the sequence by
                // dismissing.
                when (tips.currentTip) {
                    SessionTip.MORE_OPTIONS -> {
                        tips.currentTip =
                            if (tips.isSpeakerLayout) SessionTip.SPEAKER_DRAG_HANDLE else SessionTip.GRID_VIEW_SWITCH
                        tips.showCurrentTip()
                    }
                    SessionTip.SPEAKER_DRAG_HANDLE -> {
                        val sessionLayoutSwitcher = tips.binding.sessionLayoutSwitcher
                        if (sessionLayoutSwitcher.visibility == View.VISIBLE) {
                            tips.currentTip = SessionTip.SPEAKER_VIEW_SWITCH
                            tips.showCurrentTip()
                        } else {
                            tips.dismiss()
                        }
                    }
                    SessionTip.SPEAKER_VIEW_SWITCH -> tips.dismiss()
                    SessionTip.GRID_VIEW_SWITCH -> tips.dismiss()
                }
                Unit
            }
            // Differs from case 22 only in taking the parent from parentDi.value and passing true
            // as d's second argument.
            21 -> {
                val builder = p1 as Vk.k_2
                val container = captured as DiContainer
                Z6.f_2.v(builder, container.parentDi.value)
                // Class.toString gives the class name with a "class " prefix, and that string is
                // used as the label.
                val tag = Vk.k_2::class.java.toString()
                builder.d(ga_2(tag, false, container.module(), 6), true)
                Unit
            }
            22 -> {
                val builder = p1 as Vk.k_2
                val fragment = captured as DiFragment
                Z6.f_2.v(builder, fragment.parent)
                val tag = Vk.k_2::class.java.toString()
                builder.d(ga_2(tag, false, fragment.module(), 6), false)
                Unit
            }
            23 -> {
                // Like case 14 but without an id: BindingsInit(7) takes the place of
                // BillingModuleInit.
                val builder = p1 as Vk.b_2
                builder.d(contextModule((captured as BillingPaymentMethodsFragment).T()), false)
                builder.d(ga_2("BillingPaymentMethodsModule", false, BindingsInit(7), 6), false)
                Unit
            }
            // p1 is ignored. finishAfterTransition lets an activity exit transition play before
            // the activity finishes.
            24 -> {
                (captured as WelsaRoActivity).finishAfterTransition()
                Unit
            }
            25 -> {
                val selected = p1 as Long?
                val model = (captured as AppointmentRequestDateFragment).viewModel
                // A null p1 throws here, before any model field changes.
                val millis = selected!!
                model.selectedDate = selected
                // Picking a new day clears the chosen time.
                model.selectedTime = ""
                // When the model has no current state, updateState receives null.
                var state: AppointmentDateState? = null
                if (model.currentState() != null) {
                    val interactor = model.interactor.value
                    // Key of the chosen day, as used by the availability data.
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // In UTC the key depends only on the millis. Example: 0 ms formats as
                    // 1970-01-01 on every device, whereas a local formatter west of UTC would give
                    // 1969-12-31.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val date = format.format(DateTime(millis, DateTimeZone.UTC).millis)
                    val calendar = interactor.calendar
                    // The first matching day wins, and no match yields an empty time list rather
                    // than an error.
                    val day = calendar.daysOf(calendar.days).firstOrNull { it.date == date }
                    val times = day?.times ?: emptyList()
                    // Reads false when the preference is absent.
                    val serviceCall = interactor.storage.preferences.getBoolean("serviceCallToBook", false)
                    state = AppointmentDateState.from(interactor.slotMapper.map(date, times, serviceCall))
                }
                model.updateState(state)
                Unit
            }
            // Same as case 14, but keyed by the payment's invoiceId, with 4 as BillingModuleInit's
            // second argument and a different label.
            26 -> {
                val builder = p1 as Vk.b_2
                val fragment = captured as BillingPaymentPayWithCardFragment
                builder.d(contextModule(fragment.T()), false)
                val invoiceId = fragment.args.value.payment.invoiceId
                builder.d(ga_2("BillingPaymentPayWithCard", false, BillingModuleInit(invoiceId, 4), 6), false)
                Unit
            }
            // Forwards p1 unchanged, of any type, and returns the socket's result.
            27 -> THSocket.handleEvent(captured as THSocket, p1)
            // With no active speaker the right side is null, so this can match only a participant
            // whose id is null.
            28 -> (p1 as Participant).id == (captured as SpeakerTracker).activeSpeaker?.id
            else -> {
                // Reached by every other caseIndex, including negative ones, so p1 must then be a
                // String.
                val conversationId = p1 as String
                (captured as MessagesActivity).messagesViewModel.value.handle(OpenConversationAction(conversationId))
                Unit
            }
        }
}
