package app.billing7

/**
 * A class containing the attributes of a document
 *
 * @property id unique identifier for the object
 * @property displayName name of the document
 * @property isNewForClient whether the document is new for the client
 * @property date date of the document
 * @property cursorId cursor id of the document
 * @property totalAmount total amount of the document
 * @property remainingAmount amount of the document still to be paid
 * @property displayStatus displayed status or payment status of the document
 * @property type type of the document
 */
data class ClientBillingDocumentData(
   val id: String,
   val displayName: String?,
   val isNewForClient: Boolean,
   val date: String,
   val cursorId: String?,
   val totalAmount: Double,
   val remainingAmount: Double,
   val displayStatus: PaymentStatus,
   val type: DocumentType
)
