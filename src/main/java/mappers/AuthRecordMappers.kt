/*
 * Builds one auth record for each client listed in a token resource. The tokens, client access and
 * practice are resolved once through the resource's document and shared by all of its records.
 * Missing values become empty strings, zero or false.
 */
package mappers

import com.calvavex.clients.network.auth.AuthRecord
import com.calvavex.clients.network.resources.CfaTokenResource
import org.joda.time.DateTime

/**
 * One auth record for each client a session opens, carrying the session's tokens and practice.
 */
fun CfaTokenResource.toAuthRecords(): List<AuthRecord> {
    val access = clientAccess?.get(document)
    val practice = practice?.get(document)
    return clients?.get(document).orEmpty().map { client ->
        AuthRecord().apply {
            id = client.id.toInt()
            accessToken = this@toAuthRecords.accessToken.orEmpty()
            refreshToken = this@toAuthRecords.refreshToken.orEmpty()
            accessTokenExpirationTime = this@toAuthRecords.accessTokenExpirationTime ?: 0
            // Without a preferred name, the first and last names that aren't null are joined with
            // one space.
            clientName = client.preferredName ?: listOfNotNull(client.firstName, client.lastName).joinToString(" ")
            email = access?.email.orEmpty()
            eulaAgreementAccepted = access?.eulaAgreementAccepted ?: false
            // Null access or a null hidden flag leaves the record visible.
            isVisible = access?.hidden != true
            createdAt = client.createdAt?.let { DateTime.parse(it).millis } ?: 0
            practiceId = practice?.id.orEmpty()
            practiceName = practice?.fullName.orEmpty()
            practiceUrl = practice?.practiceUrl.orEmpty()
        }
    }
}

fun List<CfaTokenResource>.toAuthRecords(): List<AuthRecord> = flatMap { it.toAuthRecords() }
