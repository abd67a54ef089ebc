package com.calvavex.clients.network.resources.documents

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Policy
import moe.banana.jsonapi2.Resource

/**
 * Gives the client's consent to a consent document request. Only written, so reading that type
 * still gives [DocumentRequestResource.Consent].
 */
@JsonApi(type = "documentRequestConsentDocuments", policy = Policy.SERIALIZATION_ONLY)
data class DocumentConsentResource(val consented: Boolean? = null) : Resource() {

    companion object {
        fun new(documentId: String) = DocumentConsentResource(consented = true).also { it.id = documentId }
    }
}
