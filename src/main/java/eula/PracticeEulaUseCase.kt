package eula

import app.telehealth.waitingroom.AuthRecordAction
import practice.PracticeRepository

/**
 * Marks the current client's record as having accepted the licence agreement.
 */
class PracticeEulaUseCase(private val practiceRepository: PracticeRepository) {
    operator fun invoke() {
        val clientId = practiceRepository.preferenceRepository.currentClientId
        practiceRepository.authRecordDAO.getRealm().writeBlocking(AuthRecordAction(clientId, 1))
    }
}
