package app.di2

import org.kodein.type.r_2 as TypeReference

/**
 * Captures plain String, the same type as every StringTypeToken class.
 */
class StringTypeToken1 : TypeReference<String>()
