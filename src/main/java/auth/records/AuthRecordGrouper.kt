/*
 * Turns a list of auth records into one flat display list made of a BlockTitle header for each
 * practice, followed by that practice's ClientItem rows. Records are first sorted by practice name
 * and then grouped by practice URL. Because groupBy keeps first-seen order, blocks come out in
 * practice-name order, and each block's clients are then sorted by client name.
 */
package auth.records

import app.auth.fields.AuthRecordRepository2
import app.clients.BlockTitle
import app.clients.ClientItem
import strings.StringProvider
import com.calvavex.clients.network.auth.AuthRecord

class AuthRecordGrouper(
    private val authRecordRepository: AuthRecordRepository2,
    private val stringProvider: StringProvider
) {
    companion object {
        @JvmStatic
        fun groupRecords(
            currentAuthRecordId: Int,
            allAuthRecords: ArrayList<AuthRecord>
        ): ArrayList<Any> {
            // Holds BlockTitle and ClientItem values interleaved in display order, hence the
            // element type Any; an empty input returns an empty list.
            val linear: ArrayList<Any> = ArrayList<Any>()
            val sortedRecords = allAuthRecords.sortedWith(compareBy { it.practiceName })
            // Grouping is by URL, not name, so two practices with the same name but different URLs
            // give two blocks with identical titles.
            val grouped = sortedRecords.groupBy { it.practiceUrl }
            for ((practiceUrl, authRecords) in grouped) {
                // The header uses the first record of the group, which after the sort has the
                // alphabetically smallest practice name among records sharing that URL.
                linear.add(
                    BlockTitle(
                        title = authRecords.first().practiceName
                    )
                )
                // hasNewContent is true if any one of the four new-message, announcement, document
                // or invoice flags is set; isCurrent marks every record whose id equals
                // currentAuthRecordId, and none if no id matches.
                authRecords.sortedWith(compareBy { it.clientName })
                    .forEach { authRecord ->
                        linear.add(
                            ClientItem(
                                clientId = authRecord.id,
                                clientName = authRecord.clientName,
                                hasNewContent = authRecord.hasNewMessages || authRecord.hasNewAnnouncements || authRecord.hasNewDocuments || authRecord.hasNewInvoices,
                                isCurrent = authRecord.id == currentAuthRecordId
                            )
                        )
                    }
            }
            return linear
        }
    }
}
