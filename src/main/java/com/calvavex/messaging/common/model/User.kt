package com.calvavex.messaging.common.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A member of a conversation.
 */
@JsonApi(type = "users")
open class User : Resource()
