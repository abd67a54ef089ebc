package com.calvavex.clients.network.resources.documents

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A document the client uploaded: its name, its extension and when it was uploaded.
 */
@JsonApi(type = "documents")
data class DocumentUploadResource(
    val name: String = "",
    val ext: String = "",
    val createdAt: String = "",
) : Resource()
