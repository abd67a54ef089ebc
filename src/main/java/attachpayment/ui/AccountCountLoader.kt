/*
 * Builds the screen payload by counting the records fetched with the session's client secret.
 */
package attachpayment.ui

internal class AccountCountLoader(
    private val parent: AttachPaymentViewModel
) {

    suspend fun load(): AttachPaymentPayload {
        val session = parent.repository.fetchSession()
        // Throws IllegalArgumentException if the session has no credentials, so the record fetch
        // never runs.
        val credentials = requireNotNull(session.credentials)
        val records = parent.fetcher.client.fetch(parent.fetcher.config.id, credentials.clientSecret)

        return AttachPaymentPayload(records.items.size, session.businessName)
    }
}
