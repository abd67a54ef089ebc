package practicelist

import app.auth.fields.AuthRecordRepository2
import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.ext.query

/**
 * Shows ([isVisible]) or hides every stored record of the practice [practiceId].
 */
internal fun AuthRecordRepository2.updateVisibility(practiceId: String, isVisible: Boolean) {
    authRecordDao.getRealm().writeBlocking {
        query<AuthRecord>("practiceId == $0", practiceId).find().forEach { it.isVisible = isVisible }
    }
}
