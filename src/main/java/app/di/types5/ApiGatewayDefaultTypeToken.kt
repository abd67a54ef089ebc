package app.di.types5

import gateway.ApiGateway
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing TypeReference lets Kodein read ApiGateway from the generic supertype.
 */
class ApiGatewayDefaultTypeToken : TypeReference<ApiGateway>()
