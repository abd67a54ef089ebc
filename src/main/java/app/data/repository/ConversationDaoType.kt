package app.data.repository

import app.messaging.store.ConversationDao
import org.kodein.type.TypeReference

/**
 * Kodein type for the conversation DAO.
 */
class ConversationDaoType : TypeReference<ConversationDao>()
