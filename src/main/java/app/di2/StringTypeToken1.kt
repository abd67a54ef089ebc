/*
 * Kodein type token whose TypeReference supertype fixes String as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference

class StringTypeToken1 : TypeReference<String>()
