/*
 * Fetches the current user and stores it as JSON under "user-data" in the credential store's
 * preferences. Any exception becomes a ResourceFailure carrying its message.
 */
package app.auth3

import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import com.calvavex.auth.model.domain.UserCredentials

suspend fun saveUser(receiver: UserRepositoryDeps): ResourceResult {
    // If the fetch fails, the function returns early, so nothing is written.
    val response = try {
        receiver.api.fetchUser()
    } catch (e: Exception) {
        return ResourceFailure(GenericError(e.message))
    }

    return try {
        val authDataSource = receiver.authDataSource
        val credentials = UserCredentials.fromApiResponse(response)
        val editor = authDataSource.preferences.edit()
        editor.putString(
            "user-data",
            authDataSource.gson.toJson(credentials),
        )
        // commit writes the edit synchronously, unlike apply, before ResourceSuccess is returned.
        editor.commit()
        ResourceSuccess(Unit)
    } catch (e: Exception) {
        return ResourceFailure(GenericError(e.message))
    }
}
