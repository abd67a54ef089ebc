package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi

/**
 * A contact of a client (such as a minor's parent) as the client a session opens as.
 */
@JsonApi(type = "clientContacts")
class ClientContactRes : ClientResources()
