package app.data.repository

import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps EnvironmentRepository as a runtime-visible type argument.
 */
internal class OptionsTypeToken : TypeReference<EnvironmentRepository>() {

}
