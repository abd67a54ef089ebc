package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Asks the portal to e-mail a sign-in link to [email]; the reply is the created link, without the
 * token it carries.
 */
@JsonApi(type = "signInLinks")
data class SignInLinksResource(var email: String? = null) : Resource()
