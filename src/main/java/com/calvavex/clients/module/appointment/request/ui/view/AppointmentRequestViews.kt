/*
 * Two views for the request screens. The first is a step bar whose number of bars follows the step
 * count. The second is a summary that fills one TextView per chosen value and hides through set
 * each one left null or empty.
 */
package com.calvavex.clients.module.appointment.request.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import appointment.request.AppointmentRequestScreenData
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewAppointmentRequestInfoBinding
import com.calvavex.clients.databinding.ViewAppointmentRequestProgressBinding

/**
 * A bar a step, those done and the current one filled.
 */
class AppointmentRequestProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewAppointmentRequestProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * step counts from 0, and every bar at or below it is filled: step 1 of count 4 fills bars 0
     * and 1. Bars are rebuilt only when count changes but are recolored on every call. A step at
     * or past count fills all of them.
     */
    fun setProgress(step: Int, count: Int) {
        val bars = binding.root
        if (bars.childCount != count) {
            bars.removeAllViews()
            repeat(count) {
                bars.addView(View(context), LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                    // Density is truncated before scaling, so at a density of 2.75 the gap is 2 ×
                    // 4 = 8 px.
                    marginEnd = resources.displayMetrics.density.toInt() * 4
                })
            }
        }
        for (index in 0 until count) {
            bars.getChildAt(index).setBackgroundColor(
                if (index <= step) 0xFF2E7D6B.toInt() else 0xFFDDDDDD.toInt()
            )
        }
    }
}

/**
 * The request so far: clinician, service and its length, office, day and time; what isn't
 * chosen yet is left out.
 */
class AppointmentRequestInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewAppointmentRequestInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(data: AppointmentRequestScreenData) {
        with(binding) {
            set(tvClinicianName, data.clinicianName)
            set(tvServiceName, data.serviceName)
            set(tvServiceLength, data.serviceLength?.let { context.getString(R.string.appointment_request_minutes_format, it) })
            // A video office shows the fixed video label and no address, so office is non-null
            // even without an office name.
            val office = if (data.isVideoOffice == true) context.getString(R.string.appointment_request_video_office) else data.officeName
            set(tvOfficeName, office)
            set(tvOfficeAddress, data.officeAddress.takeIf { data.isVideoOffice != true })
            // The icon and sLocation are shown exactly when office is non-null.
            ivLocationIcon.visibility = if (office == null) View.GONE else View.VISIBLE
            sLocation.visibility = ivLocationIcon.visibility
            set(tvDate, data.date)
            set(tvTime, data.startTime?.let { start -> listOfNotNull(start, data.endTime).joinToString(" - ") })
            // tvYourRequest shows only once clinicianName is set.
            tvYourRequest.visibility = if (data.clinicianName == null) View.GONE else View.VISIBLE
        }
    }

    private fun set(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
