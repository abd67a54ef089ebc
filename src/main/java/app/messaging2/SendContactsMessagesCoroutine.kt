package app.messaging2

import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.messaging.common.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger2

/**
 * Sends to every role contact in parallel, then adds returned users to users, skipping ones
 * already present.
 */
suspend fun MessagingSync.sendContactsMessages(
        scope: CoroutineScope,
        deferreds: ArrayList<Deferred<Result<List<User>>>>,
        users: ArrayList<User>) {
    contactsRepository.getRoleContacts().forEach {
        deferreds.add(scope.async { sendContactMessage(it) })
    }
    // A failed send is logged and does not stop the others.
    deferreds.awaitAll().forEach {
        when (it) {
            is Success -> it.value.forEach { user ->
                if (!users.contains(user)) {
                    users.add(user)
                }
            }
            is Failure -> Logger2.instance.log(it.exception)
        }
    }
}
