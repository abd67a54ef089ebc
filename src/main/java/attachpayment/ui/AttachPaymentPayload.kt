/*
 * Holds the linked account count and the business name, which may be null; toString prints both.
 */
package attachpayment.ui

internal data class AttachPaymentPayload(
    val accountsCount: Int,
    val businessName: String?,
) {
    override fun toString() = "Payload(accountsCount=$accountsCount, businessName=$businessName)"
}
