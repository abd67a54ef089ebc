package com.calvavex.clients.module.appointment.request.screens.date.adapter.cell

import android.view.View
import app.appointment.adapter.AppointmentRequestDateDayAdapterItem
import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemAppointmentRequestDateDayBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestDateTimeBinding
import java.util.TimeZone

interface AppointmentRequestDateDayCellListener : Cell.Listener {
    fun onDayClicked(day: Long)
}

interface AppointmentRequestDateTimeCellListener : Cell.Listener {
    fun onTimeClicked(id: String, callToBook: Boolean, date: String, startTime: String, endTime: String)
}

/** The day whose times are listed, with the zone they are in; a tap asks for another day. */
class AppointmentRequestDateDayCell(binding: ItemAppointmentRequestDateDayBinding) :
    Cell<AppointmentRequestDateDayAdapterItem, ItemAppointmentRequestDateDayBinding, AppointmentRequestDateDayCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestDateDayBinding) {
        binding.tvDay.text = item?.dayDate
        binding.tvSchedulingTimeZone.text = context.getString(
            R.string.appointment_request_time_zone_format, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        )
        // The picker opens on the screen's selected day, whatever this row shows.
        binding.root.setOnClickListener { listener?.onDayClicked(System.currentTimeMillis()) }
    }
}

/** A free time; one booked by calling the practice carries a phone mark. */
class AppointmentRequestDateTimeCell(binding: ItemAppointmentRequestDateTimeBinding) :
    Cell<AppointmentRequestDateTimeAdapterItem, ItemAppointmentRequestDateTimeBinding, AppointmentRequestDateTimeCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemAppointmentRequestDateTimeBinding) {
        val item = item ?: return
        binding.tvTime.text = item.startTimeText
        binding.tvTime.isChecked = item.isSelected
        binding.ivPhone.visibility = if (item.callToBook) View.VISIBLE else View.GONE
        binding.rootLayout.setOnClickListener {
            listener?.onTimeClicked(item.id, item.callToBook, item.date, item.startTime, item.endTime)
        }
    }
}
