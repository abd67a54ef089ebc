package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi

/**
 * The client as GET clients/{id} returns it. It shares the "clients" type with [ClientResources],
 * whose lower priority makes it the class read for that type elsewhere.
 */
@JsonApi(type = "clients", priority = 200)
class ClientsRes : ClientResources()
