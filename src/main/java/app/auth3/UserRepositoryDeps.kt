/*
 * Groups the API, credential store and dispatcher that saveUser uses as its receiver.
 */
package app.auth3

import app.credentials.UserCredentialsStore
import app.oauth.AuthApi

class UserRepositoryDeps(
    val api: AuthApi,
    val authDataSource: UserCredentialsStore,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
)
