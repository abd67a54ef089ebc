package app.meeting2

import api.ApiService
import app.resources.AuthenticatedAccount
import app.resources.GenericError
import app.resources.ResourceException
import app.prefs.LocalPreferences
import com.calvavex.shared.models.BaseConnectionInformation
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * The telehealth server's data for a call.
 */
class RemoteDataRepository(private val api: ApiService, private val preferences: LocalPreferences) {

    /**
     * Resolves a telehealth link (its last path segment is the token) to the call's connection
     * information. A refusal with an error code in its body becomes [AuthenticatedAccount] with that
     * code; any other failure a [GenericError]. The link's clinician sign-in feature
     * (feature_th_clinician_auth) is kept in the telehealth preferences.
     */
    suspend fun fetchConnectionInformation(link: String): BaseConnectionInformation {
        val token = link.trimEnd('/').substringAfterLast('/')
        return try {
            val response = api.getConnectionInformation(token)
            preferences.sharedPreferences.edit().putBoolean("feature_th_clinician_auth", response.featureTHAuthEnabled).apply()
            response.convertToBaseConnectionInformation().copy(from = link)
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
