/*
 * Kodein type token that captures the full generic type of MessagingDependencies.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein

import app.messaging.state.MessagingDependencies
import org.kodein.type.TypeReference

class TypeTokenFour : TypeReference<MessagingDependencies>()
