/*
 * Runs one appointment load for the details screen: it shows a loading indicator, calls the
 * model's loader with the id and group flag from the screen arguments, then updates the state or
 * shows an error.
 */
package app.appointment2

import app.appointment3.ConfirmationStatus as AppointmentStatus
import app.error.ErrorResult
import app.error.SuccessResult
import com.calvavex.clients.module.appointment.details.viewmodel.AppointmentDetailsViewModel

class LoadAppointmentDetails(private val model: AppointmentDetailsViewModel) {

    suspend operator fun invoke() {
        model.showLoading()

        val result = model.appointmentsLoader
            .loadAppointments(model.args.id, model.args.isGroup)
        model.hideLoading()
        when (result) {
            is SuccessResult -> {
                // On success, copies the current state with status CANCELLED and both buttons
                // hidden; with no current state, updateState gets null.
                model.updateState(
                    model.currentState()?.copy(
                        confirmationStatus = AppointmentStatus.CANCELLED,
                        cancelButtonVisible = false,
                        actionButtonVisible = false
                    )
                )
            }
            is ErrorResult -> model.showError(result.reason.orEmpty())
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
