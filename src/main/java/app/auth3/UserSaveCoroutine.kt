package app.auth3

import app.resources.GenericError
import app.resources.ResourceState
import com.calvavex.auth.model.domain.UserCredentials

suspend fun saveUser(receiver: UserRepositoryDeps): ResourceState<Unit> {
    // Fetch failures and mapping or storage failures both become ResourceState.Error carrying only
    // the exception message.
    val response = try {
        receiver.api.fetchUser()
    } catch (e: Exception) {
        return ResourceState.Error(GenericError(e.message))
    }

    return try {
        val authDataSource = receiver.authDataSource
        val credentials = UserCredentials.fromApiResponse(response)
        val editor = authDataSource.preferences.edit()
        editor.putString(
            "user-data",
            authDataSource.gson.h(credentials),
        )
        // commit writes synchronously before Success is returned.
        editor.commit()
        ResourceState.Success(Unit)
    } catch (e: Exception) {
        return ResourceState.Error(GenericError(e.message))
    }
}
