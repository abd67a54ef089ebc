/*
 * Handles clicks for many unrelated screens from one View.OnClickListener. The constructor's kind
 * picks the branch, and target is cast to the type that branch expects, so a mismatched pair
 * throws ClassCastException only when the view is clicked. Most branches pass the click on to a
 * view model event, a cell's static handleClick, or a call on the target. A few hold their own
 * logic: clearing a text field, toggling password masking, and sending a chat message over the
 * meeting's data channel. That message is split by chunkUtf8 into UTF-8-safe pieces when it is too
 * large. Any kind outside 0 to 23 falls to CardImageVerificationActivity.m.
 */
package app.clients.screens

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.analytics.events.TelehealthEvent
import app.auth.ui.RecoveryCodeScreen
import app.call.ui.SessionSettingsFragment
import appointmentanalytics.AppointmentRequestSourceEvent
import audiovideo.AudioVideoControlsImpl
import authdialog.AuthDialogFragment
import chat.ChatMessage
import chat.ChimeMessageType
import chat.dialog.ChatDialogFragment
import chat.dialog.ChatDialogInsetsListener
import com.google.android.material.datepicker.G_2
import com.calvavex.auth.AuthActivity
import com.calvavex.clients.module.appointment.request.screens.date.adapter.cell.AppointmentRequestDateDayCell
import com.calvavex.clients.module.appointment.request.screens.finish.AppointmentRequestFinishFragment
import com.calvavex.clients.module.base.ConversationInputView
import com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell.BillingPaymentPayWithCardAddCardCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardNewAppointmentButtonCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardUnpaidTotalBalanceItemCell
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserFragment
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.adapter.cell.UploadDocumentDialogCell
import com.calvavex.clients.module.lock.LockScreenActivity
import com.calvavex.clients.module.messenger.conversation.ui.ConversationAwayBannerView
import com.calvavex.clients.module.profile.ui.dialog.adapter.cell.ProfileSelectHidePracticeTitleCell
import com.calvavex.shared.models.chime.messaging.ChimeChunkMessage
import com.calvavex.shared.models.chime.messaging.ChimeFullMessage
import com.calvavex.shared.ui.session.SessionActivity
import com.calvavex.shared.ui.session.ui.messaging.MessageInputView
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationActivity
import events.PrimaryActionEvent
import lockscreen.LockScreenButtonClickEvent
import app.meeting3.ChimeMeetingController
import payment.PrimaryButtonAction
import payment.PrimaryButtonHost
import realtime.RealtimeControllerImpl
import sessionexit.SessionExitDialog
import sessionexit.SessionExitHost
import textfield.ClearTextIconDelegate
import textfield.EndIconClickDelegate
import textfield.PasswordToggleIconDelegate
import timeformat.TimestampFormatter
import videoclient.VideoClientControllerImpl
import videoclient.VideoClientLifecycleState
import java.security.InvalidParameterException
import java.util.UUID
import java.util.concurrent.TimeUnit

class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val b = target
        when (kind) {
            0 -> (b as LockScreenActivity).viewModel.onEvent(LockScreenButtonClickEvent)
            1 -> {
                val delegate = b as ClearTextIconDelegate
                val editText = delegate.editText
                // With no attached EditText the click does nothing; otherwise the text is cleared
                // in place and the icon is refreshed to match the now-empty field.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            2 -> (b as EndIconClickDelegate).onEndIconClicked()
            3 -> {
                val delegate = b as PasswordToggleIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // restored afterward, so toggling visibility keeps the cursor where it was.
                    val selectionEnd = editText.selectionEnd
                    // A PasswordTransformationMethod is removed to show the text; any other value,
                    // null included, is replaced by the shared masking instance.
                    if (delegate.editText?.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText!!.transformationMethod = null
                    } else {
                        delegate.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, so only a real cursor
                    // position is restored.
                    if (selectionEnd >= 0) {
                        delegate.editText!!.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            4 -> ConversationInputView.performSend(b as ConversationInputView)
            5 -> (b as AuthDialogFragment).c0(false, false)
            6 -> {
                val dialog = b as SessionExitDialog
                // Only a host that implements SessionExitHost finishes the activity with
                // RESULT_OK, and such a host must also be a SessionActivity or the cast throws;
                // c0(false, false) is called on the dialog in both cases.
                val host = dialog.m() as? SessionExitHost
                if (host != null) {
                    val activity: Activity = host as SessionActivity
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                dialog.c0(false, false)
            }
            7 -> (b as SessionActivity).finish()
            8 -> DashboardNewAppointmentButtonCell.handleClick(b as DashboardNewAppointmentButtonCell, view)
            9 -> DashboardUnpaidTotalBalanceItemCell.handleClick(b as DashboardUnpaidTotalBalanceItemCell, view)
            10 -> (b as SessionSettingsFragment).c0(false, false)
            11 -> (b as ConversationAwayBannerView).let {
                // Flips the banner between expanded and collapsed from its current state.
                it.updateExpanded(!it.expanded)
            }
            12 -> (b as ChatDialogFragment).b0()
            13 -> {
                val inputView = b as MessageInputView
                val listener = inputView.sendButtonListener
                // With no send listener nothing is sent or tracked, but the input is still cleared
                // at the end.
                if (listener != null) {
                    val text = inputView.binding?.editText?.text.toString()
                    val fragment = (listener as ChatDialogInsetsListener).fragment
                    val controller = fragment.meetingController as ChimeMeetingController
                    val senderName = controller.localAttendee.name
                    val senderId = controller.localAttendee.attendeeId
                    val messageId = UUID.randomUUID().toString()
                    val timestamp = TimestampFormatter.format(System.currentTimeMillis())
                    // An empty attendee id aborts by throwing before any payload goes out, so the
                    // typed text stays in the field.
                    if (senderId.isEmpty()) {
                        throw IllegalArgumentException("sender info cannot be empty")
                    }
                    val chatMessage = ChatMessage(senderName, senderId, true, messageId, timestamp, text)
                    val gson = controller.gsonProvider.gson
                    // payloadId and chunkGroupId are each the first 8 characters of a random UUID;
                    // every chunk of one message shares chunkGroupId and also carries the total
                    // chunk count and its own index.
                    val payloadId = UUID.randomUUID().toString().take(8)
                    val json = gson.toJson(ChimeFullMessage(payloadId, ChimeMessageType.ChatMessage.type, text))
                    val bytes = json.toByteArray()
                    // Payloads larger than 1800 bytes are sent as a series of chunk messages
                    val payloads = if (bytes.size <= 1800) {
                        listOf(json)
                    } else {
                        val chunkGroupId = UUID.randomUUID().toString().take(8)
                        // For example, a 4000-byte ASCII JSON string gives pieces of 1800, 1800
                        // and 400 bytes, each then wrapped in its own ChimeChunkMessage.
                        val chunks = chunkUtf8(json, 1800)
                        chunks.mapIndexed { index, chunk ->
                            gson.toJson(
                                ChimeChunkMessage(chunkGroupId, chunks.size, index, chunk)
                            )
                        }
                    }
                    // Each payload is sent on its own; a payload is skipped when audioVideo is
                    // null or stateController.canAct(STARTED) is false, and the loop moves on to
                    // the next one.
                    for (payload in payloads) {
                        val audioVideo = controller.audioVideo
                        if (audioVideo != null) {
                            // One minute in milliseconds, 60000.
                            val lifetimeMs = TimeUnit.MINUTES.toMillis(1L).toInt()
                            val videoClientController =
                                ((audioVideo as AudioVideoControlsImpl).realtimeController as RealtimeControllerImpl)
                                    .videoClientController as VideoClientControllerImpl
                            if (!videoClientController.stateController.canAct(VideoClientLifecycleState.STARTED)) {
                                continue
                            }
                            val data = payload.toByteArray()
                            // These checks throw on an invalid topic or on a payload over 2048
                            // bytes, which ends the loop and also skips the analytics call, the
                            // local echo and the clearing below.
                            if (!videoClientController.topicValidator.isValid("data-message")) {
                                throw InvalidParameterException("Invalid topic")
                            }
                            if (data.size > 2048) {
                                throw InvalidParameterException("Data size has to be less than or equal to 2048 bytes")
                            }
                            if (lifetimeMs < 0) {
                                throw InvalidParameterException("The life time of the message has to be non negative")
                            }
                            videoClientController.videoClient?.sendDataMessage("data-message", data, lifetimeMs)
                        }
                    }
                    // Tracking and the local addMessage run after the loop no matter how many
                    // payloads went out, including none when every one was skipped.
                    controller.analytics.track(TelehealthEvent.ChatMessageSent)
                    fragment.chatViewModel.addMessage(chatMessage)
                }
                // Runs whether or not a listener exists, but is not reached if any step above
                // throws.
                inputView.binding?.editText?.setText("")
            }
            14 -> (b as DocumentsFormsBrowserFragment).viewModel.onEvent(PrimaryActionEvent)
            15 -> AppointmentRequestDateDayCell.handleClick(b as AppointmentRequestDateDayCell, view)
            16 -> (b as com.google.android.material.datepicker.w_2).let { materialDatePicker ->
                materialDatePicker.F1.isEnabled =
                    (materialDatePicker.i0() as G_2).a != null
                materialDatePicker.D1.toggle()
                // s1 turns 1 into 0 and any other value into 1.
                materialDatePicker.s1 = if (materialDatePicker.s1 == 1) 0 else 1
                materialDatePicker.o0(materialDatePicker.D1)
                materialDatePicker.m0()
            }
            17 -> (b as PrimaryButtonHost).let {
                it.controller().onPrimaryButtonClick()
            }
            18 -> (b as PrimaryButtonAction).let {
                it.onClick()
            }
            19 -> BillingPaymentPayWithCardAddCardCell.handleClick(b as BillingPaymentPayWithCardAddCardCell, view)
            20 -> {
                val fragment = b as AppointmentRequestFinishFragment
                val viewModel = fragment.viewModel
                val startingPoint = fragment.args.startingPoint
                val analytics = viewModel.analytics
                // Ordinal 0 is tracked as "dashboard" and 1 as "view_all_appointments"; any other
                // ordinal throws before onEvent, so the primary action is not fired.
                when (startingPoint.ordinal) {
                    0 -> analytics.tracker.track(AppointmentRequestSourceEvent("dashboard", 0))
                    1 -> analytics.tracker.track(AppointmentRequestSourceEvent("view_all_appointments", 0))
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.onEvent(PrimaryActionEvent)
            }
            21 -> UploadDocumentDialogCell.handleClick(b as UploadDocumentDialogCell, view)
            // Switches the auth flow by writing RecoveryCodeScreen straight into screenState.
            22 -> (b as AuthActivity).viewModel.screenState.value = RecoveryCodeScreen
            23 -> ProfileSelectHidePracticeTitleCell.handleClick(b as ProfileSelectHidePracticeTitleCell, view)
            else -> CardImageVerificationActivity.m(b as CardImageVerificationActivity, view)
        }
    }

    // Splits text into pieces of at most maxBytes UTF-8 bytes without breaking a character.
    private fun chunkUtf8(text: String, maxBytes: Int): List<String> {
        val chunks = mutableListOf<String>()
        var start = 0
        var size = 0
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            // Bytes are counted per code point as UTF-8 encodes them: below 0x80 one, below 0x800
            // two, below 0x10000 three, otherwise four.
            val n = when {
                cp < 0x80 -> 1
                cp < 0x800 -> 2
                cp < 0x10000 -> 3
                else -> 4
            }
            // The i > start guard keeps at least one code point in each chunk, so a cut falls only
            // before a character that would overflow. For example, with "aé" and maxBytes 2, 'a'
            // makes size 1, 'é' needs 2, and since 1+2 > 2, "a" is emitted and "é" starts the next
            // chunk.
            if (size + n > maxBytes && i > start) {
                chunks.add(text.substring(start, i))
                start = i
                size = 0
            }
            size += n
            // A surrogate pair is one code point spanning two chars, so i advances by charCount to
            // avoid splitting it.
            i += Character.charCount(cp)
        }
        // Adds the trailing piece; empty text yields an empty list.
        if (start < text.length) chunks.add(text.substring(start))
        return chunks
    }
}
