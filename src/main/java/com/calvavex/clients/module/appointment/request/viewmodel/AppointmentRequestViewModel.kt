/*
 * Drives the request flow over AppointmentRequestState. Each choose call writes the pick into the
 * store's preferences, drops every later key and blanks the later summary fields. next and back
 * move one state along the enum and enable Next only when that state's key is stored. Stepping
 * past the last state launches the reservation, which either navigates to AppointmentRequested or
 * pushes an error. Child step view models read the same store, so each write is committed before
 * the screen state changes.
 */
package com.calvavex.clients.module.appointment.request.viewmodel

import androidx.lifecycle.viewModelScope
import app.appointment.request.AppointmentRequestClinicianAdapterItem
import app.appointment.request.AppointmentRequestLocationAdapterItem
import app.appointments.AppointmentRequestServiceAdapterItem
import app.messages.AppointmentAction
import app.messages.GeneralError
import app.reservation.result.ErrorResult
import app.reservation.result.ReservationService
import app.reservation.result.ReservationSuccess
import app.reservation.result.UnprocessableEntityError
import app.settings.DateFormatUtils
import appointment.request.AppointmentRequestScreenData
import appointment.request.logic.AppointmentRequestState
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import session2.SessionIdStore
import strings.StringProvider

/** The request was sent: the flow shows its finish screen. */
object AppointmentRequested : AppointmentAction

/**
 * One appointment request, step by step: the clinician, the service, the office, the time. Each
 * choice is kept in the request store and summed up on screen; a new choice drops the later ones,
 * which it narrows. The last step sends the request.
 */
class AppointmentRequestViewModel(kodein: DI) : BaseViewModel<AppointmentRequestScreenData>() {

    private val store: SessionIdStore = kodein.direct.instance()
    private val reservationService: ReservationService = kodein.direct.instance()
    private val stringProvider: StringProvider = kodein.direct.instance()
    val dateFormatter = DateFormatUtils

    init {
        // A new request starts with nothing chosen.
        store.preferences.edit().clear().commit()
        // The first screen is the CLINICIAN step, with no summary fields and Next disabled.
        pushState(
            AppointmentRequestScreenData(
                AppointmentRequestState.CLINICIAN, null, null, null, null, null, null, null, null, null, false
            )
        )
    }

    fun preferences(): SessionIdStore = store

    fun currentData(): AppointmentRequestScreenData? = currentState()

    fun updateData(data: AppointmentRequestScreenData?) {
        if (data != null) pushState(data)
    }

    fun chooseClinician(item: AppointmentRequestClinicianAdapterItem?) {
        // A null item puts a null string, which SharedPreferences treats as a removal, so clearing
        // the choice also makes isChosen false for this step. commit writes synchronously, so the
        // next read of the store already sees the change.
        store.preferences.edit().putString("clinicianId", item?.id).remove("serviceId").remove("serviceCallToBook")
            .remove("officeId").remove("day").commit()
        update {
            copy(clinicianName = item?.name, serviceName = null, serviceLength = null, officeName = null,
                officeAddress = null, isVideoOffice = null, date = null, startTime = null, endTime = null,
                nextButtonEnabled = item != null)
        }
    }

    fun chooseService(item: AppointmentRequestServiceAdapterItem?) {
        // serviceCallToBook is stored as false when no service is chosen.
        store.preferences.edit().putString("serviceId", item?.id).putBoolean("serviceCallToBook", item?.callToBook == true)
            .remove("officeId").remove("day").commit()
        update {
            copy(serviceName = item?.title, serviceLength = item?.length, officeName = null, officeAddress = null,
                isVideoOffice = null, date = null, startTime = null, endTime = null, nextButtonEnabled = item != null)
        }
    }

    fun chooseOffice(item: AppointmentRequestLocationAdapterItem?) {
        store.preferences.edit().putString("officeId", item?.id).remove("day").commit()
        update {
            copy(officeName = item?.officeName, officeAddress = item?.officeAddress, isVideoOffice = item?.isVideoOffice,
                date = null, startTime = null, endTime = null, nextButtonEnabled = item != null)
        }
    }

    /** On to the next step, or from the last one, sends the request. */
    fun next() {
        val data = currentState() ?: return
        // Steps follow enum declaration order. getOrNull returns null past the end instead of
        // throwing.
        val next = AppointmentRequestState.values().getOrNull(data.currentState.ordinal + 1)
        if (next == null) {
            request()
        } else {
            // Next starts enabled when the step's key is already stored, for example when moving
            // forward onto a step that was chosen before going back.
            pushState(data.copy(currentState = next, nextButtonEnabled = isChosen(next)))
        }
    }

    /** Back a step; from the first one the flow closes. */
    fun back() {
        val data = currentState() ?: return
        val previous = AppointmentRequestState.values().getOrNull(data.currentState.ordinal - 1)
        if (previous == null) {
            // previous is null only on the first state, where back leaves the flow.
            navigate(AppointmentAction.Back)
        } else {
            pushState(data.copy(currentState = previous, nextButtonEnabled = isChosen(previous)))
        }
    }

    /**
     * Each state maps to its preferences key. The when lists every state without an else branch,
     * so a new state won't compile until it gets a key.
     */
    private fun isChosen(state: AppointmentRequestState): Boolean = store.preferences.getString(
        when (state) {
            AppointmentRequestState.CLINICIAN -> "clinicianId"
            AppointmentRequestState.SERVICE -> "serviceId"
            AppointmentRequestState.LOCATION -> "officeId"
            AppointmentRequestState.DATE -> "day"
        }, null
    ) != null

    /** Holds the chosen time and asks for the appointment; a time taken meanwhile is told. */
    private fun request() {
        viewModelScope.launch {
            showLoading()
            val result = reservationService.reserve()
            hideLoading()
            // The first matching branch wins, so UnprocessableEntityError gets the time-taken text
            // before the ErrorResult branch is tried. A null reason gives an empty message, and
            // any other result gets the default error.
            when (result) {
                is ReservationSuccess -> navigate(AppointmentRequested)
                is UnprocessableEntityError -> pushError(
                    GeneralError(stringProvider.resolve(R.string.appointment_request_time_taken))
                )
                is ErrorResult -> pushError(GeneralError(result.reason.orEmpty()))
                else -> showError()
            }
        }
    }

    private fun update(change: AppointmentRequestScreenData.() -> AppointmentRequestScreenData) {
        // Does nothing until a first state has been pushed.
        currentState()?.let { pushState(it.change()) }
    }
}
