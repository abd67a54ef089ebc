/*
 * Groups the local messages store, the contacts and users repositories and a CardDataStore
 * view-state factory into one holder of four read-only references.
 */
package app.messaging.state

import app.data.repository.ContactRepository
import app.data.repository.LocalDataStore
import app.data.repository.UserRepository
import app.messaging.viewstate.CardDataStore

class MessagingDependencies(
    val messagesRepository: LocalDataStore,
    val contactsRepository: ContactRepository,
    val usersRepository: UserRepository,
    val viewStateFactory: CardDataStore,
)
