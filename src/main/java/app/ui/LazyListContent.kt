/*
 * Dispatches on the id field to one of nineteen unrelated single-argument callbacks, each casting
 * p0, arg1 and arg2 to the types its branch expects. Branches 0, 1, 3, 12, 17 and the default
 * register a counted lazy list: they read a size, optionally build a key callable, and hand
 * content wrapped in a ComposeNodeApplier to LazyItemsScope.items. The other branches handle
 * app-update results, provider lookups, clipboard copying, LiveData de-duplication, socket
 * failures, handler cleanup, participant state, Realm configuration, conversation updates and
 * payment payloads. A mismatched id and argument pairing shows up only as a ClassCastException
 * when the callback is invoked.
 */
package app.ui

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.MutableLiveData
import app.actions.UpdateAction
import app.announcements.AnnouncementsState
import app.billing.BillingDocumentsPageData
import billing2.BillingPaymentMethodsScreenData
import app.bottomsheet.text.BottomSheetTextItem
import app.bridge.TaggedDelegate
import app.call.ui.ParticipantViewState
import app.clients.ProfileSelectScreenData
import app.dashboard.ProfileGroup
import app.messaging4.MessagingHelpers
import app.payment5.CardListener
import app.payments.internal.PaymentPayloadHolder
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel
import ui.messaging.IndexedFunction1
import ui.messaging.IndexedFunction4
import app.update.AppUpdateChecker
import com.calvavex.clients.R
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardSelectedProfileCell
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import com.calvavex.shared.websocket.EventMessagePayload
import com.calvavex.shared.websocket.THSocket
import com.vinted.actioncable.client.kotlin.Consumer
import composables.ComposeNodeApplier
import contentowner.ContentOwner
import documents.ui.DocumentItemsContent
import forms.FormItem
import handlers.ListenerOwner
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.internal.ConfigurationImpl
import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.internal.interop.NativePointer
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import lazylist.LazyItemsScope
import app.di5.TypeToken
import paging.PagingSnapshot
import pagingui.ViewAllState
import providers.ProviderContext
import providers.ProviderEntry
import providers.ProviderKey
import providers.ProviderScope
import providers.ProviderScopeOwner
import registry.ProviderRegistry
import scopes.ScopeContainer
import tasks.HandlerTask
import tuples.TypeTriple
import uistate.ObservableState
import updates.UpdateStatus
import viewowner.ViewAllOwner

/**
 * arg1 and arg2 are fixed per instance and their required types depend entirely on id; for example
 * id 0 needs a ViewAllState and a TaggedDelegate, id 9 a MutableLiveData and a BooleanRef.
 */
class LazyListContent(val id: Int, val arg1: Any, val arg2: Any) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (id) {
            0 -> {
                val p1 = p0 as LazyItemsScope
                val viewAllState = arg1 as ViewAllState
                // The count is read once from the snapshot's current value, so the registered list
                // is sized as of this invocation.
                val itemCount = ((viewAllState.itemSnapshot as ObservableState).value as PagingSnapshot).size
                // Branch 3 builds the same content with mode 2 and a ContentOwner instead of mode
                // 0 and a TaggedDelegate.
                val composableContent = AppointmentListItemContent(viewAllState, arg2 as TaggedDelegate, 0)
                p1.items(itemCount, content = ComposeNodeApplier(-1308738343, composableContent, true))
                return Unit
            }
            1 -> {
                val p1 = p0 as LazyItemsScope
                val state = arg1 as AnnouncementsState
                val items = state.items
                val size = (items as List<*>).size
                // The key and content callables receive the same items list, and the size passed
                // alongside them comes from that list too.
                val key = IndexedFunction1(items, 0)
                val content = IndexedFunction4(0, items, arg2 as ContentOwner)
                p1.items(size, null, key, ComposeNodeApplier(-632812321, content, true))
                return Unit
            }
            2 -> {
                val info = p0 as UpdateStatus
                val availability = info.availability
                val checker = arg1 as AppUpdateChecker
                // Only availability 2 combined with a non-null PendingIntent stores a follow-up
                // date and fires the update action; every other outcome returns Unit.
                if (availability == 2) {
                    // Both required update options are always set here.
                    val flags = (1 or 2).toByte()
                    if (flags.toInt() != 3) {
                        val builder = StringBuilder()
                        if ((flags.toInt() and 1) == 0) {
                            builder.append(" appUpdateType")
                        }
                        if ((2 and flags.toInt()) == 0) {
                            builder.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + builder.toString())
                    }
                    val pendingIntent: PendingIntent? = info.pendingIntent
                    if (pendingIntent != null) {
                        val prefRepo = checker.preferenceRepository
                        // The next check date is set 14 days from now in milliseconds before the
                        // action runs, so the date is already stored even if the action throws.
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DAY_OF_YEAR, 14)
                        prefRepo.setNextUpdateCheckDate(cal.timeInMillis)
                        (arg2 as UpdateAction).invoke()
                        return Unit
                    }
                }
                // Availability 1 resets the stored date to 0L; any other value, or 2 without an
                // intent, leaves it unchanged.
                if (availability == 1) {
                    checker.preferenceRepository.setNextUpdateCheckDate(0L)
                }
                return Unit
            }
            3 -> {
                val p1 = p0 as LazyItemsScope
                val viewAllState = arg1 as ViewAllState
                val itemCount = ((viewAllState.itemSnapshot as ObservableState).value as PagingSnapshot).size
                val composableContent = AppointmentListItemContent(viewAllState, arg2 as ContentOwner, 2)
                p1.items(itemCount, content = ComposeNodeApplier(1197258045, composableContent, true))
                return Unit
            }
            4 -> {
                // Delegates to the cell's static bind with the given position and returns its
                // result as is.
                val position = p0 as Int
                val cell = arg2 as ProfileGroup
                return DashboardSelectedProfileCell.bind(arg1 as DashboardSelectedProfileCell, cell, position)
            }
            5 -> {
                val builder = arg1 as ProviderScope
                val key = arg2 as ProviderKey
                // Forwards p0 together with the captured key to the scope's factory and returns
                // what it produces.
                return builder.factory.invoke(key, p0)
            }
            6 -> {
                val builder = arg1 as ProviderScopeOwner
                // A new ProviderContext wrapping the key is built on every call, then passed to
                // the owner's creator.
                val scope = ProviderContext(arg2 as ProviderKey)
                return builder.creator.invoke(scope)
            }
            7 -> {
                val triple = p0 as TypeTriple
                val scopeObj = triple.first as ScopeContainer
                val arg = arg1 as TypeToken
                // If the scope already contains the token, the triple is returned unchanged;
                // otherwise the registry is walked in order and the first entry whose descriptor
                // matches the token and whose key the scope contains wins.
                if (!scopeObj.contains(arg)) {
                    val registry = arg2 as ProviderRegistry
                    var result: ProviderEntry? = null
                    // The registry's entries must be an ArrayList, or this cast throws.
                    val items = (registry.entries as ArrayList<*>).iterator()
                    while (items.hasNext()) {
                        val holder = items.next() as ProviderEntry
                        if (holder.descriptor().matches(arg) && scopeObj.contains(holder.key())) {
                            result = holder
                            break
                        }
                    }
                    // With no match the result is null rather than the original triple, so callers
                    // must handle null here.
                    return if (result != null) TypeTriple.withEntry(triple, result) else null
                }
                return triple
            }
            8 -> {
                val item = p0 as BottomSheetTextItem
                // Only the copy item puts arg2 on the clipboard as plain text; any other item id
                // leaves the clipboard untouched.
                if (item.itemId == R.id.copy) {
                    val activity = arg1 as ConversationActivity
                    val clip = ClipData.newPlainText("Copied Text", arg2 as String)
                    val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(clip)
                }
                return Unit
            }
            9 -> {
                val liveData = arg1 as MutableLiveData<Any?>
                val current = liveData.getValue()
                val sentinel = arg2 as Ref.BooleanRef
                // The BooleanRef forces the first call to set the value even when it is null or
                // equal, then clears itself. Later calls set it only when it differs from the
                // current value: "a" then "a" is dropped, "a" then null is posted, and null then
                // null is dropped.
                if (sentinel.element) {
                    sentinel.element = false
                    liveData.setValue(p0)
                } else {
                    if (current == null && p0 != null) {
                        liveData.setValue(p0)
                    } else if (current != null && current != p0) {
                        liveData.setValue(p0)
                    }
                }
                return Unit
            }
            10 -> {
                val consumer = arg2 as Consumer
                val error = p0 as Throwable
                // Returns whatever onFailed returns for the captured socket, the consumer and the
                // error.
                return THSocket.onFailed(arg1 as THSocket, consumer, error)
            }
            11 -> {
                val handler = arg1 as ListenerOwner
                val runnable = arg2 as HandlerTask
                // Removes only pending posts of this particular runnable from the owner's handler.
                handler.handler.removeCallbacks(runnable)
                return Unit
            }
            12 -> {
                val p1 = p0 as LazyItemsScope
                val cardList = (arg1 as BillingPaymentMethodsScreenData).cardList
                val size = (cardList as List<*>).size
                // Same pattern as branch 1, but over the card list and with an owner of
                // ViewAllOwner type.
                val key = IndexedFunction1(cardList, 3)
                val content = IndexedFunction4(1, cardList, arg2 as ViewAllOwner)
                p1.items(size, null, key, ComposeNodeApplier(-632812321, content, true))
                return Unit
            }
            13 -> {
                val participant = p0 as ParticipantViewState
                val userDataPayload = arg1 as EventMessagePayload.UserDataPayload
                val name = userDataPayload.userData.name
                // isMatch compares the participant's existing display name, not the incoming name,
                // with the view model's current user name.
                val isMatch = participant.getDisplayName() == (arg2 as TelehealthWaitingRoomViewModel).currentUserName
                // Any userId other than -1 counts as having an id.
                val hasUserId = userDataPayload.userData.userId != -1
                return ParticipantViewState.copy(
                    participant,
                    null,
                    name,
                    userDataPayload.userData.profileImage,
                    isMatch,
                    hasUserId,
                    false,
                    false,
                    false,
                    false,
                    false,
                    0,
                    8137
                )
            }
            14 -> {
                val realm = arg2 as RealmImpl
                val arg = p0 as NativePointer
                // Two arguments are native pointers, so their order matters: the captured one goes
                // first, the incoming one last, with the realm between them.
                return ConfigurationImpl.create(arg1 as NativePointer, realm, arg)
            }
            15 -> {
                val realm = p0 as MutableRealm
                // The message is looked up first; the conversation is queried only if it exists,
                // and null is returned when either lookup finds nothing.
                val messageQuery = realm.query(Reflection.getOrCreateKotlinClass(MessagingMessage::class.java), "messageId == $0", arg1 as String)
                val message = messageQuery.first().find() as MessagingMessage?
                var result: MessagingConversation? = null
                if (message != null) {
                    val convQuery = realm.query(Reflection.getOrCreateKotlinClass(MessagingConversation::class.java), "conversationId == $0", arg2 as String)
                    val conversation = convQuery.first().find() as MessagingConversation?
                    if (conversation != null) {
                        // Both setters act on the managed object inside the MutableRealm write, so
                        // the last message and its creation time are stored together.
                        conversation.setLastMessage(message)
                        conversation.setUpdatedAt(message.createdAt)
                        result = conversation
                    }
                }
                return result
            }
            16 -> {
                // Passes the holder's payload to the captured listener and returns Unit.
                val holder = arg2 as PaymentPayloadHolder
                (arg1 as CardListener).onPayload(holder.payload)
                return Unit
            }
            17 -> {
                val p1 = p0 as LazyItemsScope
                val documents = arg1 as BillingDocumentsPageData
                val items = documents.items
                val size = items.size
                // FormItem with selector 8 is passed in the key position; the default branch uses
                // selector 9 for profiles.
                val key = FormItem(8, items)
                val content = DocumentItemsContent(items, arg2 as ViewAllOwner, documents)
                p1.items(size, null, key, ComposeNodeApplier(-1091073711, content, true))
                return Unit
            }
            else -> {
                // Any id above 17 or below 0 lands here and expects ProfileSelectScreenData and
                // MessagingHelpers.
                val p1 = p0 as LazyItemsScope
                val state = arg1 as ProfileSelectScreenData
                val profilesList = state.profilesList
                val size = profilesList.size
                val key = FormItem(9, profilesList)
                val content = IndexedFunction4(3, profilesList, arg2 as MessagingHelpers)
                p1.items(size, null, key, ComposeNodeApplier(-632812321, content, true))
                return Unit
            }
        }
    }
}
