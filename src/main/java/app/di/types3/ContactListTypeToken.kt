/*
 * Kodein TypeReference subclass that captures BoundDependency as its generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types3

import org.kodein.type.TypeReference

internal class ContactListTypeToken : TypeReference<BoundDependency>()
