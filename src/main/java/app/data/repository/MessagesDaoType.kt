/*
 * Kodein type token capturing MessagesDao through a TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.messaging.store.MessagesDao
import org.kodein.type.TypeReference

class MessagesDaoType : TypeReference<MessagesDao>()
