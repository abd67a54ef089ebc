package app.kodein

import app.messaging.state.MessagingDependencies
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing captures MessagingDependencies as a generic type token for Kodein.
 */
class TypeTokenTwo : TypeReference<MessagingDependencies>()
