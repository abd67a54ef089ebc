package app.di2

import org.kodein.type.r_2 as TypeReference

/**
 * Captures plain String, identical in type to StringTypeToken1.
 */
class StringTypeToken5 : TypeReference<String>()
