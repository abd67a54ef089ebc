@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.messaging.store.ConversationDao
import org.kodein.type.TypeReference

/**
 * Kodein type for the conversation DAO.
 */
class ConversationDaoType : TypeReference<ConversationDao>()
