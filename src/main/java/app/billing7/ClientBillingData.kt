package app.billing7

/**
 * An aggregate which contains client billing overview, unpaid invoices and saved cards
 *
 * @property overview Client balance and overviews
 * @property unpaidInvoices Client's open invoices
 * @property cards Client's saved cards on file
 */
data class ClientBillingData @JvmOverloads constructor(
   val overview: ClientBillingOverviewsData? = null,
   val unpaidInvoices: List<ClientBillingDocumentData> = listOf(),
   val cards: List<ClientCardData> = listOf()
)
