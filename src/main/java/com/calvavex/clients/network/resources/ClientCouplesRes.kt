package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi

/**
 * A couple as the client a session opens as: its messages go to the couple's clinicians.
 */
@JsonApi(type = "clientCouples")
class ClientCouplesRes : ClientResources()
