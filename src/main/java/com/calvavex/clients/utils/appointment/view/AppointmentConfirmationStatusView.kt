/*
 * Custom FrameLayout that inflates its own layout binding into itself when constructed and exposes
 * that binding so callers can fill in its views.
 */
package com.calvavex.clients.utils.appointment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Keep as ViewMarker
import com.calvavex.clients.databinding.ViewAppointmentConfirmationStatusBinding

@ViewMarker
class AppointmentConfirmationStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Passing true for attachToRoot adds the inflated views directly as children of this layout.
     */
    val binding = ViewAppointmentConfirmationStatusBinding.inflate(LayoutInflater.from(context), this, true)
}
