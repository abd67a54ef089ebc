package practicelist

import app.auth.fields.AuthRecordRepository2
import storage.realm.PracticeAuthRecordUpdate

/**
 * Shows ([isVisible]) or hides every stored record of the practice [practiceId].
 */
internal fun AuthRecordRepository2.updateVisibility(practiceId: String, isVisible: Boolean) {
    authRecordDao.getRealm().writeBlocking(PracticeAuthRecordUpdate(practiceId, isVisible))
}
