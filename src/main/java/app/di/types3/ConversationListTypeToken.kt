package app.di.types3

import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type reference capturing BoundDependency as a full generic type at runtime.
 */
internal class ConversationListTypeToken : TypeReference<BoundDependency>()
