/*
 * Reifies ApiGateway as a Kodein TypeReference, separate from the default and secondary tokens.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types5

import gateway.ApiGateway
import org.kodein.type.TypeReference

class ApiGatewayPrimaryTypeToken : TypeReference<ApiGateway>()
