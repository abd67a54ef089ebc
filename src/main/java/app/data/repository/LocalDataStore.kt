package app.data.repository

import app.messaging.store.ConversationDao
import app.messaging.store.MessagesDao
import app.messaging.store.ProfileDao

/**
 * Holds the profile, conversation and message DAOs.
 */
class LocalDataStore constructor(
  internal val profileDao: ProfileDao,
  internal val conversationDao: ConversationDao,
  internal val messagesDao: MessagesDao
)
