/*
 * Gives the network layer's environment resource the name the auth2 package uses.
 */
package app.auth2

typealias EnvironmentResponse = com.calvavex.clients.network.resources.EnvironmentResource
