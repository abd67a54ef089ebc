package app.data.repository

import app.messaging.api.ApiManager
import app.messaging.store.RealmHolder
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.User

/**
 * The messaging users: userDao holds the realm they are stored in, and the API reads them.
 */
class UserRepository(
    val userDao: RealmHolder,
    val dispatchers: ICoroutineDispatchers,
    val apiManager: ApiManager,
) {

    /**
     * Fetches the user with this id on the IO dispatcher, with the users the API includes with it;
     * a Failure keeps its exception and code.
     */
    suspend fun fetchUserById(userId: String): ResultWrapper<CurrentUser> =
        dispatchers.io().invokeWithScope {
            apiManager.retryOnAuthFailure(3) {
                val user = getApi().getUser(userId)
                CurrentUser(user, user.document.included.filterIsInstance<User>())
            }
        }
}
