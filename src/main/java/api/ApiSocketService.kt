package api

import app.resources.GenericError
import app.resources.ResourceState
import com.google.gson.JsonParser
import errors.NoConnectionError
import errors.ParticipantLimitError
import java.io.IOException
import retrofit2.HttpException

/**
 * Reads what a failed telehealth request says: the server's error code in the body (105: the
 * session is full), no connection, or any other failure.
 */
class ApiSocketService {
    fun toFailure(error: Throwable): ResourceState = when (error) {
        is HttpException -> {
            val body = error.response()?.errorBody()?.string().orEmpty()
            val code = runCatching { JsonParser.parseString(body).asJsonObject.get("code").asInt }.getOrNull()
            if (code == PARTICIPANT_LIMIT) ParticipantLimitError else GenericError(error.message())
        }
        is IOException -> NoConnectionError
        else -> GenericError(error.message)
    }

    private companion object {
        const val PARTICIPANT_LIMIT = 105
    }
}
