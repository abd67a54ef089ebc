package com.calvavex.messaging.common.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A message in a conversation.
 */
@JsonApi(type = "messages")
open class Message : Resource()
