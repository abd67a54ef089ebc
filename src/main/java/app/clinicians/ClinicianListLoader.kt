/*
 * Loads clinicians from the repository and turns the list into items for the screen. A successful
 * fetch is passed to UiHelpers.ifEmptyOr, and a failed fetch yields an empty list.
 */
package app.clinicians

import app.data.repository.ClinicianRepository
import app.reservation.result.SuspendBlock
import app.result.Failure
import app.result.Success
import app.strings.StringProviderHolder
import app.ui.util.UiHelpers
import com.calvavex.clients.R

class ClinicianListLoader(
        private val cliniciansRepository: ClinicianRepository,
        private val listFactory: StringProviderHolder
) : SuspendBlock {
    override suspend fun invoke(): List<Any> =
            when (val result = cliniciansRepository.getClinicians()) {
                is Success -> {
                    val clinicians = result.value
                    // ifEmptyOr gets the clinicians, two resolved strings and the warning-text
                    // function; what it builds from an empty or non-empty list is decided there.
                    UiHelpers.ifEmptyOr(
                            clinicians,
                            listFactory.stringProvider.resolve(
                                    R.string.select_clinician
                            ),
                            listFactory.stringProvider.resolve(
                                    R.string.appointment_request_no_available_appointments
                            ),
                            listFactory::getContentWarningText
                    )
                }
                is Failure ->
                    emptyList()
            }
}
