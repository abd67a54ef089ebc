/*
 * Routes many different click handlers through one View.OnClickListener class, where kind chooses
 * the branch and target and payload are cast to the types that branch expects. Some branches
 * forward to a static onRootClicked on a list cell, passing the cell, its item and the clicked
 * view. Others update adapter selection, session UI state or dialogs directly. If kind does not
 * match the types of target and payload, the cast fails with a ClassCastException when the view is
 * clicked, not when the dispatcher is built.
 */
package authdialog

import alertdialog.DialogParams
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.BaseSessionControls
import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem
import app.appointment.clinician.AppointmentRequestClinicianItem
import app.appointment.request.AppointmentRequestLocationItem
import app.appointments.AppointmentRequestServiceAdapterItem
import app.bottomsheet.text.BottomSheetTextItem
import app.bridge.TaggedDelegate
import app.call.ui.CallPreferencesUiState
import app.call.ui.ParticipantViewState
import app.call.ui.ParticipantsAdapter
import app.call.ui.SessionSettingsFragment
import app.documents.Document
import app.meeting.session.TelehealthHostViewModel
import app.practice.PracticeItem
import app.ui.LazyListContent
import app.ui.model.Profile2
import app.ui.model.SectionHeader
import app.payments.internal.ListHolder
import app.payments.internal.OptionAdapter
import app.payments.internal.PaymentMethodListAdapter
import app.payments.internal.SelectionHolder
import app.payments.internal.SelectionListener
import appointments2.AppointmentItem
import billing.payment.BillingPaymentCard
import billing3.BillingDocumentItem
import challenge.ChallengeCompleted
import dialogs.AlertDialogBuilder
import login.callbacks.DialogClickHandler
import transitions.TransitionHelper

import com.calvavex.clients.core.dialog.bottom.cell.BottomSheetTextCell
import com.calvavex.clients.module.appointment.request.screens.clinician.adapter.cell.AppointmentRequestClinicianCell
import com.calvavex.clients.module.appointment.request.screens.date.adapter.cell.AppointmentRequestDateTimeCell
import com.calvavex.clients.module.appointment.request.screens.location.adapter.cell.AppointmentRequestLocationCell
import com.calvavex.clients.module.appointment.request.screens.service.adapter.cell.AppointmentRequestServiceCell
import com.calvavex.clients.module.billing.payment.ui.adapter.BillingPaymentCardCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardSectionHeaderCell
import com.calvavex.clients.module.profile.ui.dialog.adapter.cell.ProfileSelectHidePracticePracticeCell
import com.calvavex.clients.utils.appointment.adapter.cell.AppointmentItemCell
import com.calvavex.clients.utils.billing.adapter.cell.BillingDocumentItemCell
import com.calvavex.clients.utils.documents.adapter.cell.DocumentItemCell
import com.calvavex.shared.AppResources
import com.calvavex.shared.databinding.LayoutSessionOptionsDialogBinding
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import com.stripe.android.view.PaymentMethodsActivity

/**
 * target and payload are typed as Any, so the creator must pair each kind with the exact classes
 * its branch casts to; there is no check at construction time.
 */
public class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (kind) {
            // Does the same thing as the row listener in AuthenticatedAccountAdapter: the
            // adapter's current onItemSelected gets the account id.
            0 -> {
                val adapter = target as AuthenticatedAccountAdapter
                adapter.onItemSelected.invoke((payload as AuthenticatedAccount).id)
            }
            // The cell branches pass view through unchanged, and it may be null because onClick
            // accepts View?.
            1 -> DashboardSectionHeaderCell.onRootClicked(
                target as DashboardSectionHeaderCell,
                payload as SectionHeader,
                view,
            )
            // The payload's id is passed to the LazyListContent, which is called as a function.
            2 -> {
                val id = (payload as Profile2).id
                val callback = target as LazyListContent
                callback.invoke(id)
            }
            3 -> {
                // The participant is dismissed through the session view model of the controls held
                // in the adapter's callbacks.
                val callbacks = (target as ParticipantsAdapter).callbacks
                val participant = payload as ParticipantViewState
                (callbacks.target as BaseSessionControls)
                    .sessionViewModel.dismissParticipant(participant)
            }
            // Builds a list dialog that shows each available audio device by its display name; the
            // dialog can be dismissed without making a choice.
            4 -> {
                val devices = (payload as CallPreferencesUiState).availableAudioDevices
                val fragment = target as SessionSettingsFragment
                val builder = AlertDialogBuilder(fragment.T(), 0)
                builder.setTitle(AppResources.string.select_audio_device)
                val names = devices.map { it.displayName }.toTypedArray()
                // The handler gets the same devices list that the names came from, so a clicked
                // index points to the matching device.
                val listener = DialogClickHandler(4, devices, fragment)
                val params = builder.params as DialogParams
                params.items = names
                params.onItemClickListener = listener
                params.cancelable = true
                builder.show()
            }
            5 -> {
                val binding = target as LayoutSessionOptionsDialogBinding
                // The transition starts before any visibility changes so that the layout changes
                // that follow are animated.
                TransitionHelper.beginDelayedTransition(binding.getRoot(), null)
                val participantsHidden = binding.participantsList.getVisibility() != View.VISIBLE
                val controls = payload as BaseSessionControls
                // If the participants list is not visible, the participants-only view is shown.
                // Otherwise the list is hidden and the camera flip, self-preview and call-settings
                // controls are shown again.
                if (participantsHidden) {
                    controls.showParticipantsOnly()
                } else {
                    val sessionOptionsDialog = controls.binding.sessionOptionsDialog
                    sessionOptionsDialog.participantsList.visibility = View.GONE
                    sessionOptionsDialog.flipCamera.visibility = View.VISIBLE
                    sessionOptionsDialog.hideSelfPreview.visibility = View.VISIBLE
                    sessionOptionsDialog.callSettings.visibility = View.VISIBLE
                }
            }
            6 -> AppointmentItemCell.handleAppointmentClick(
                target as AppointmentItemCell,
                payload as AppointmentItem,
                view,
            )
            7 -> {
                val viewModel = target as TelehealthHostViewModel
                val delegate = payload as TaggedDelegate
                // Raised hands are cleared first, so the refresh that follows reflects the cleared
                // state.
                viewModel.clearRaisedHands()
                delegate.refreshSessionState()
            }
            8 -> AppointmentRequestClinicianCell.onRootClicked(
                target as AppointmentRequestClinicianCell,
                payload as AppointmentRequestClinicianItem,
                view,
            )
            9 -> AppointmentRequestDateTimeCell.onRootClicked(
                target as AppointmentRequestDateTimeCell,
                payload as AppointmentRequestDateTimeAdapterItem,
                view,
            )
            10 -> BottomSheetTextCell.onRootClicked(
                target as BottomSheetTextCell,
                payload as BottomSheetTextItem,
                view,
            )
            11 -> BillingDocumentItemCell.onRootClicked(
                target as BillingDocumentItemCell,
                payload as BillingDocumentItem,
                view,
            )
            12 -> {
                val adapter = target as OptionAdapter
                // Single-choice selection by position, where -1 in selectedPosition means nothing
                // is selected yet. Example: with row 2 selected, a click on row 5 rebinds rows 2
                // and 5, calls onSelected(5) and stores 5. A second click on row 5 triggers no
                // rebind and no callback.
                val clickedPosition = (payload as RecyclerView.ViewHolder).getBindingAdapterPosition()
                val currentPosition = adapter.selectedPosition
                if (clickedPosition != currentPosition) {
                    if (currentPosition != -1) {
                        adapter.notifyItemChanged(currentPosition)
                    }
                    adapter.notifyItemChanged(clickedPosition)
                    adapter.onSelected.invoke(clickedPosition)
                }
                // This is assigned after the notify calls, which still works because
                // notifyItemChanged only schedules a rebind, and that rebind then reads the new
                // selectedPosition.
                adapter.selectedPosition = clickedPosition
            }
            13 -> {
                val adapter = target as PaymentMethodListAdapter
                val listHolder = payload as ListHolder
                val bindingAdapterPosition = listHolder.getBindingAdapterPosition()
                // Selection is tracked by payment method id, not by position, so the row that was
                // selected before is found by looking up its id.
                val index = adapter.paymentMethods.indexOfFirst {
                    it.id == adapter.selectedId
                }
                if (index != bindingAdapterPosition) {
                    adapter.notifyItemChanged(index)
                    // getOrNull sets selectedId to null if the clicked position is outside
                    // paymentMethods.
                    adapter.selectedId = adapter.paymentMethods
                        .getOrNull(bindingAdapterPosition)
                        ?.id
                }
                // The clicked row is rebound even when it was already selected.
                adapter.notifyItemChanged(bindingAdapterPosition)
                val listener = adapter.paymentsListener
                // The tapped item is passed on only when a payments listener has been attached.
                if (listener != null) {
                    val item = adapter.getItem(bindingAdapterPosition)
                    (listener.activity as PaymentMethodsActivity).n().recycler
                        .setTappedPaymentMethod(item)
                }
            }
            // Passes the clicked holder's current adapter position to the selection listener.
            14 -> (target as SelectionListener).select(
                (payload as SelectionHolder).getBindingAdapterPosition(),
            )
            15 -> DocumentItemCell.onRootClicked(
                target as DocumentItemCell,
                payload as Document,
                view,
            )
            16 -> AppointmentRequestLocationCell.onRootClicked(
                target as AppointmentRequestLocationCell,
                payload as AppointmentRequestLocationItem,
                view,
            )
            17 -> BillingPaymentCardCell.onRootClicked(
                target as BillingPaymentCardCell,
                payload as BillingPaymentCard,
                view,
            )
            18 -> ProfileSelectHidePracticePracticeCell.onRootClicked(
                target as ProfileSelectHidePracticePracticeCell,
                payload as PracticeItem,
                view,
            )
            19 -> AppointmentRequestServiceCell.onRootClicked(
                target as AppointmentRequestServiceCell,
                payload as AppointmentRequestServiceAdapterItem,
                view,
            )
            else -> {
                // Any kind not listed above runs this branch, which expects a ThreeDS2Button
                // target and a ChallengeActivity payload.
                val activity = payload as ChallengeActivity
                val button = target as ThreeDS2Button
                // The button stops accepting clicks before ChallengeCompleted is sent, so further
                // taps on it cause no more click events.
                button.setClickable(false)
                activity.l().e(ChallengeCompleted)
            }
        }
    }
}
