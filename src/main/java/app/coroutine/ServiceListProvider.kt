/*
 * Supplies the appointment service choices as a suspend block. It reads the clinician id from the
 * session store and fetches that clinician's CPT codes. Each code becomes an AppointmentType
 * through the string provider holder, passed to UiHelpers.listOrDefault along with a
 * select-service prompt and a no-available-services message.
 */
package app.coroutine

import app.common.ClientIdParser
import app.data.repository.CptCodeRepository
import app.reservation.result.SuspendBlock
import app.result.Failure
import app.result.Success
import app.strings3.StringProviderHolder
import app.strings3.StringResolver
import app.ui.util.UiHelpers
import com.calvavex.clients.R
import session2.SessionIdStore

class ServiceListProvider(
   private val preferences: SessionIdStore,
   private val listFactory: StringProviderHolder,
   private val cptCodesRepository: CptCodeRepository
) : SuspendBlock<List<AppointmentType>> {
   override suspend operator fun invoke(): List<AppointmentType> {
      val clinicianId = preferences.clinicianId
      ClientIdParser.requireValid(clinicianId, "Can't request services without clinician id")
      // A Failure from the repository gives an empty list instead of passing the error on.
      return when (val codesResult = cptCodesRepository.fetchCptCodes(clinicianId)) {
         is Success -> codesResult.value.let { codes ->
            val strings = listFactory.stringProvider as StringResolver
            UiHelpers.listOrDefault(
               codes,
               strings.getString(R.string.select_service),
               strings.getString(R.string.appointment_request_no_available_services)
            ) { index -> listFactory.createAppointmentRequestType(codes[index]) }
         }
         is Failure -> listOf()
      }
   }
}
