package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A signed link that opens a portal page, such as a document request, without signing in again.
 */
@JsonApi(type = "webUrls")
data class AuthorizedUrlResource(val url: String? = null) : Resource()
