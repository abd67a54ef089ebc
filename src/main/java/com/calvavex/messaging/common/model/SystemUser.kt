package com.calvavex.messaging.common.model

import moe.banana.jsonapi2.JsonApi

/**
 * The API's own user, the author of system messages; read as this type by its JSON:API type.
 */
@JsonApi(type = "system_users")
class SystemUser : User()
