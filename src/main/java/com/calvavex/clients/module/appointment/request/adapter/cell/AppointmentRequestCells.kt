/*
 * Cells for the rows of a request step. Each copies its adapter item's fields into its view
 * binding in syncUiWithItem. The three choice cells check their text by the item's isSelected and
 * report a row tap, with the item, to an AppointmentRequestItemClickListener. The header and empty
 * cells take the plain Cell.Listener and set no click.
 */
package com.calvavex.clients.module.appointment.request.adapter.cell

import androidx.core.widget.TextViewCompat
import app.appointment.request.AppointmentRequestClinicianAdapterItem
import app.appointment.request.AppointmentRequestLocationAdapterItem
import app.appointments.AppointmentRequestServiceAdapterItem
import appointment.request.adapter.AppointmentRequestEmptyResultAdapterItem
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import appointment.request.adapter.SelectableItem
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemAppointmentRequestClinicianBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestEmptyResultBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestLocationBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestSectionHeaderBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestServiceBinding

/** What the choice rows of a request step report a tap to. */
interface AppointmentRequestItemClickListener : Cell.Listener {
    /**
     * Gets the tapped item as a SelectableItem; the step fragments cast what select returns to
     * their own item type.
     */
    fun onItemClicked(item: SelectableItem)
}

/** A step's title, or a part of the day over its times. */
class AppointmentRequestSectionHeaderCell(binding: ItemAppointmentRequestSectionHeaderBinding) :
    Cell<AppointmentRequestSectionHeaderAdapterItem, ItemAppointmentRequestSectionHeaderBinding, Cell.Listener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestSectionHeaderBinding) {
        // With no item, the row keeps what it showed before.
        item?.let {
            // The text style comes from the item, so one cell serves both kinds of header.
            TextViewCompat.setTextAppearance(binding.tvTitle, it.textStyle)
            binding.tvTitle.text = it.title
        }
    }
}

/** Says a step has nothing to choose. */
class AppointmentRequestEmptyResultCell(binding: ItemAppointmentRequestEmptyResultBinding) :
    Cell<AppointmentRequestEmptyResultAdapterItem, ItemAppointmentRequestEmptyResultBinding, Cell.Listener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestEmptyResultBinding) {
        // With no item the text is cleared, whereas the other cells return early and leave the row
        // unchanged.
        binding.tvTitle.text = item?.title
    }
}

/**
 * A clinician by name, checked when chosen.
 */
class AppointmentRequestClinicianCell(binding: ItemAppointmentRequestClinicianBinding) :
    Cell<AppointmentRequestClinicianAdapterItem, ItemAppointmentRequestClinicianBinding, AppointmentRequestItemClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestClinicianBinding) {
        val item = item ?: return
        binding.tvClinicianName.text = item.name
        binding.tvClinicianName.isChecked = item.isSelected
        // The listener is read at tap time, so a tap does nothing while no listener is set.
        binding.root.setOnClickListener { listener?.onItemClicked(item) }
    }
}

/**
 * A service by its title and length, both checked when chosen.
 */
class AppointmentRequestServiceCell(binding: ItemAppointmentRequestServiceBinding) :
    Cell<AppointmentRequestServiceAdapterItem, ItemAppointmentRequestServiceBinding, AppointmentRequestItemClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestServiceBinding) {
        val item = item ?: return
        binding.tvServiceTitle.text = item.title
        // The length fills the minutes format; a length of 50 puts 50 in its placeholder.
        binding.tvServiceLength.text = context.getString(R.string.appointment_request_minutes_format, item.length)
        binding.tvServiceTitle.isChecked = item.isSelected
        binding.tvServiceLength.isChecked = item.isSelected
        // The click is on the whole row layout, not only the text.
        binding.rootLayout.setOnClickListener { listener?.onItemClicked(item) }
    }
}

/** An office by its name and address; a video office by the video label. */
class AppointmentRequestLocationCell(binding: ItemAppointmentRequestLocationBinding) :
    Cell<AppointmentRequestLocationAdapterItem, ItemAppointmentRequestLocationBinding, AppointmentRequestItemClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestLocationBinding) {
        val item = item ?: return
        // A video office shows the video label instead of its name; its address is still set
        // below.
        binding.tvLocationTitle.text =
            if (item.isVideoOffice) context.getString(R.string.appointment_request_video_office) else item.officeName
        binding.tvLocationAddress.text = item.officeAddress
        // The title and address are both checked so the whole row reads as chosen.
        binding.tvLocationTitle.isChecked = item.isSelected
        binding.tvLocationAddress.isChecked = item.isSelected
        binding.rootLayout.setOnClickListener { listener?.onItemClicked(item) }
    }
}
