package app.meeting2

import api.ApiService
import app.resources.AuthenticatedAccount
import app.resources.GenericError
import app.resources.ResourceException
import com.calvavex.shared.models.BaseConnectionInformation
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * The telehealth server's data for a call.
 */
class RemoteDataRepository(private val api: ApiService) {

    /**
     * Resolves a telehealth link (its last path segment is the token) to the call's connection
     * information. A refusal with an error code in its body becomes [AuthenticatedAccount] with that
     * code; any other failure a [GenericError].
     */
    suspend fun fetchConnectionInformation(link: String): BaseConnectionInformation {
        val token = link.trimEnd('/').substringAfterLast('/')
        return try {
            api.getConnectionInformation(token).convertToBaseConnectionInformation().copy(from = link)
        } catch (e: HttpException) {
            val code = runCatching {
                JsonParser.parseString(e.response()?.errorBody()?.string().orEmpty()).asJsonObject.get("code").asInt
            }.getOrNull()
            throw ResourceException(if (code != null) AuthenticatedAccount(code) else GenericError(e.message()), e)
        } catch (e: java.io.IOException) {
            throw ResourceException(GenericError(e.message), e)
        }
    }
}
