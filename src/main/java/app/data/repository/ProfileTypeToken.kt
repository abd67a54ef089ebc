package app.data.repository

import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps CptCodeRepository as a runtime-visible type argument.
 */
internal class ProfileTypeToken : TypeReference<CptCodeRepository>() {

}
