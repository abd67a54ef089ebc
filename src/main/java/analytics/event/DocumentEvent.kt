/*
 * Defines two analytics events and an options holder that validates a publishable key when it is
 * built. The two events differ only in their event name and expose the same three parameters. Each
 * event rebuilds its parameter map on every read, and a null documentType stays in the map as a
 * null entry. ApiKeyOptions throws IllegalArgumentException from init before its properties are
 * assigned, and each instance calls IdentifierFactory.create() once for its clientId.
 */
package analytics.event

import analytics.AnalyticsEvent
import app.payments.IdentifierFactory

class DocumentAccessedEvent(
    private val documentId: String,
    private val documentType: String?,
    private val documentName: String
) : AnalyticsEvent {
    override val eventName: String
        get() = "mobile: document accessed"

    override val params: Map<String, String?>
        get() = mapOf("name" to documentName, "document_type" to documentType, "client_document_request_id" to documentId)
}

class DocumentCompletedEvent(
    private val documentId: String,
    private val documentType: String?,
    private val documentName: String
) : AnalyticsEvent {
    override val eventName: String
        get() = "mobile: document completed"

    override val params: Map<String, String?>
        get() = mapOf("name" to documentName, "document_type" to documentType, "client_document_request_id" to documentId)
}

/**
 * Holds a publishable key, rejecting blank keys and secret keys.
 */
class ApiKeyOptions(publishableKey: String, val accountId: String?) {
    init {
        if (publishableKey.isBlank()) {
            throw IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request. For more info, see https://stripe.com/docs/keys")
        }
        // The prefix check is case-sensitive, so a key starting with uppercase "SK_" passes it.
        if (publishableKey.startsWith("sk_", false)) {
            throw IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one. For more info, see https://stripe.com/docs/keys")
        }
    }

    val publishableKey: String = publishableKey
    val clientId: String = IdentifierFactory.create()
}
