/*
 * The first three request steps. Each is an AppointmentRequestChildFragment with its own view
 * model, and each registers one item type, binding and cell on the step's adapter. A tap goes to
 * the step view model's select. Its return value is cast to the step's item type and handed to the
 * matching choose method on viewModel2. The three differ only in those types and in the choose
 * method.
 */
package com.calvavex.clients.module.appointment.request.screens.choices

import androidx.fragment.app.viewModels
import app.appointment.request.AppointmentRequestClinicianAdapterItem
import app.appointment.request.AppointmentRequestLocationAdapterItem
import app.appointments.AppointmentRequestServiceAdapterItem
import appointment.request.adapter.SelectableItem
import com.calvavex.clients.databinding.ItemAppointmentRequestClinicianBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestLocationBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestServiceBinding
import com.calvavex.clients.module.appointment.request.adapter.AppointmentRequestAdapter
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestClinicianCell
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestItemClickListener
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestLocationCell
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestServiceCell
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestChildViewModel
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestClinicianViewModel
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestLocationViewModel
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestServiceViewModel
import requestfragment.AppointmentRequestChildFragment

/** The first step: whom the appointment is with. */
class AppointmentRequestClinicianFragment : AppointmentRequestChildFragment() {
    /**
     * Scoped to this fragment.
     */
    private val clinicianViewModel: AppointmentRequestClinicianViewModel by viewModels()

    /**
     * The base fragment reaches the step's view model through this.
     */
    override fun getViewModel(): AppointmentRequestChildViewModel = clinicianViewModel

    /**
     * Items of the clinician item class in the list are drawn by the clinician cell, with this
     * listener.
     */
    override fun setupAdapter(adapter: AppointmentRequestAdapter) = adapter.registerCell(
        AppointmentRequestClinicianAdapterItem::class.java, ItemAppointmentRequestClinicianBinding::class.java,
        AppointmentRequestClinicianCell::class.java, object : AppointmentRequestItemClickListener {
            // A null result passes through the nullable cast; a result of any other type throws
            // ClassCastException.
            override fun onItemClicked(item: SelectableItem) =
                viewModel2.chooseClinician(getViewModel().select(item) as AppointmentRequestClinicianAdapterItem?)
        }
    )
}

/** The second step: what the appointment is for. */
class AppointmentRequestServiceFragment : AppointmentRequestChildFragment() {
    /**
     * Scoped to this fragment.
     */
    private val serviceViewModel: AppointmentRequestServiceViewModel by viewModels()

    override fun getViewModel(): AppointmentRequestChildViewModel = serviceViewModel

    /**
     * Items of the service item class are drawn by the service cell.
     */
    override fun setupAdapter(adapter: AppointmentRequestAdapter) = adapter.registerCell(
        AppointmentRequestServiceAdapterItem::class.java, ItemAppointmentRequestServiceBinding::class.java,
        AppointmentRequestServiceCell::class.java, object : AppointmentRequestItemClickListener {
            // Same cast as the clinician step: null passes through, and any other type throws.
            override fun onItemClicked(item: SelectableItem) =
                viewModel2.chooseService(getViewModel().select(item) as AppointmentRequestServiceAdapterItem?)
        }
    )
}

/** The third step: where, or by video. */
class AppointmentRequestLocationFragment : AppointmentRequestChildFragment() {
    /**
     * Scoped to this fragment.
     */
    private val locationViewModel: AppointmentRequestLocationViewModel by viewModels()

    override fun getViewModel(): AppointmentRequestChildViewModel = locationViewModel

    /**
     * Items of the location item class are drawn by the location cell, which covers both video and
     * in-person offices.
     */
    override fun setupAdapter(adapter: AppointmentRequestAdapter) = adapter.registerCell(
        AppointmentRequestLocationAdapterItem::class.java, ItemAppointmentRequestLocationBinding::class.java,
        AppointmentRequestLocationCell::class.java, object : AppointmentRequestItemClickListener {
            // Same cast as the other steps; the chosen office, or null, goes to chooseOffice.
            override fun onItemClicked(item: SelectableItem) =
                viewModel2.chooseOffice(getViewModel().select(item) as AppointmentRequestLocationAdapterItem?)
        }
    )
}
