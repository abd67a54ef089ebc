/*
 * Another TypeReference subclass capturing BoundDependency, differing only in its class name.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types3

import org.kodein.type.TypeReference

internal class ConversationListTypeToken : TypeReference<BoundDependency>()
