/*
 * Fills one appointment row from an AppointmentItem: date, clinician, an office or telehealth icon
 * with an optional address, and a status badge. The badge's text, color, background and visibility
 * are all derived from the item's confirmation status. The row's rounded background depends on
 * whether it is first or last in the list, and a tap hands the item to the listener. When the cell
 * holds no item, the bound views are left untouched.
 */
package com.calvavex.clients.utils.appointment.adapter.cell

import android.view.View
import androidx.core.content.ContextCompat
import app.appointment3.ConfirmationStatus
import app.ui3.DashboardItemBackgrounds
import app.ui3.ItemBackgroundProvider
import appointments2.AppointmentItem
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemAppointmentBinding

class AppointmentItemCell(
    binding: ItemAppointmentBinding
) : Cell<AppointmentItem, ItemAppointmentBinding, AppointmentItemCellClickListener>(binding),
    ItemBackgroundProvider {

    override fun syncUiWithItem(binding: ItemAppointmentBinding) {
        item?.let { item ->
            binding.tvAppointmentDate.text = item.dateText

            binding.tvAppointmentClinician.text = item.clinician

            // Video-office appointments get the telehealth icon and never show an address.
            val isTelehealthVisible = item.isVideoOffice
            val locationIcon = if (isTelehealthVisible)
                R.drawable.ic_telehealth
            else R.drawable.ic_location_office
            binding.ivAppointmentIcon.setImageResource(locationIcon)

            binding.tvAppointmentLocationAddress.text = item.locationAddress
            // The address is hidden for telehealth or when blank, so an office visit with "" shows
            // only the icon.
            binding.tvAppointmentLocationAddress.visibility =
                if (isTelehealthVisible || item.locationAddress.isEmpty()) View.GONE
                else View.VISIBLE

            val confirmationStatus = item.confirmationStatus
            binding.tvAppointmentStatus.binding.tvStatus.run {

                // CANCELLED, LATE_CANCELLED and NO_SHOW share one "canceled" text,
                // CLINICIAN_CANCELLED has its own, and any status not listed falls to the unknown
                // text.
                val statusStringId = when (confirmationStatus) {
                    ConfirmationStatus.PENDING -> R.string.appointment_confirmation_status_pending
                    ConfirmationStatus.CANCELLED -> R.string.appointment_confirmation_status_canceled
                    ConfirmationStatus.CLINICIAN_CANCELLED -> R.string.appointment_confirmation_status_clinician_canceled
                    ConfirmationStatus.LATE_CANCELLED -> R.string.appointment_confirmation_status_canceled
                    ConfirmationStatus.NO_SHOW -> R.string.appointment_confirmation_status_canceled
                    ConfirmationStatus.CONFIRMED -> R.string.appointment_confirmation_status_confirmed
                    else -> R.string.appointment_confirmation_status_unknown
                }
                setText(statusStringId)

                // Only pending and the four cancellation statuses show the badge; for CONFIRMED
                // the text, color and background are still set but the view is GONE.
                val isStatusVisible = confirmationStatus == ConfirmationStatus.PENDING
                        || confirmationStatus == ConfirmationStatus.CANCELLED
                        || confirmationStatus == ConfirmationStatus.CLINICIAN_CANCELLED
                        || confirmationStatus == ConfirmationStatus.LATE_CANCELLED
                        || confirmationStatus == ConfirmationStatus.NO_SHOW
                visibility = if (isStatusVisible) View.VISIBLE else View.GONE

                // The color groups match the visibility rule: pending is yellow, every
                // cancellation is red, and the rest use the regular message color.
                val statusTextColorId = when (confirmationStatus) {
                    ConfirmationStatus.PENDING -> R.color.sunshine_600
                    ConfirmationStatus.CANCELLED,
                    ConfirmationStatus.CLINICIAN_CANCELLED,
                    ConfirmationStatus.LATE_CANCELLED,
                    ConfirmationStatus.NO_SHOW -> R.color.red
                    else -> R.color.message_text_color
                }
                // ContextCompat turns the color resource id into a color int for this view's
                // context.
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        statusTextColorId
                    )
                )

                // Backgrounds follow the same three groups as the text colors.
                val statusBackgroundDrawable = when (confirmationStatus) {
                    ConfirmationStatus.PENDING -> R.drawable.badge_appointment_pending
                    ConfirmationStatus.CANCELLED,
                    ConfirmationStatus.CLINICIAN_CANCELLED,
                    ConfirmationStatus.LATE_CANCELLED,
                    ConfirmationStatus.NO_SHOW -> R.drawable.badge_appointment_cancelled
                    else -> R.drawable.badge_background
                }
                setBackgroundResource(statusBackgroundDrawable)
            }

            binding.appointmentBackground.setBackgroundResource(
                getItemBackground(item.isFirstInList, item.isLastInList)
            )

            // Each bind replaces the click listener, so a recycled row reports the item it
            // currently shows; with no listener set, a tap does nothing.
            binding.root.setOnClickListener {
                listener?.onAppointmentClicked(item)
            }
        }
    }

    /**
     * The first and last flags are passed straight through, so the shared helper picks which
     * corners of the row are rounded.
     */
    override fun getItemBackground(
        isFirstInList: Boolean,
        isLastInList
        : Boolean
    ): Int {
        return DashboardItemBackgrounds.getDashboardItemBackground(isFirstInList, isLastInList)
    }
}
