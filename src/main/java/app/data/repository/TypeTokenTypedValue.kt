/*
 * A Kodein type token that captures TypedValue2 for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference

class TypeTokenTypedValue : TypeReference<TypedValue2>()
