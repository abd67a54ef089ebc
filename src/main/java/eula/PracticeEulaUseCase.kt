package eula

import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.ext.query
import practice.PracticeRepository

/**
 * Marks the current client's record as having accepted the licence agreement.
 */
class PracticeEulaUseCase(private val practiceRepository: PracticeRepository) {
    operator fun invoke() {
        val clientId = practiceRepository.preferenceRepository.currentClientId
        practiceRepository.authRecordDAO.getRealm().writeBlocking {
            query<AuthRecord>("id == $0", clientId).first().find()?.eulaAgreementAccepted = true
        }
    }
}
