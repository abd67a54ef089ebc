package com.calvavex.clients.network.resources.documents

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Policy
import moe.banana.jsonapi2.Resource

/**
 * Marks a stored document request as viewed. Only written, so reading that type still gives
 * [DocumentRequestResource.Stored].
 */
@JsonApi(type = "documentRequestStoredDocuments", policy = Policy.SERIALIZATION_ONLY)
data class DocumentStoredResource(val viewed: Boolean? = null) : Resource() {

    companion object {
        fun new(documentId: String) = DocumentStoredResource(viewed = true).also { it.id = documentId }
    }
}
