package app.oauth

import com.calvavex.auth.model.response.UserResponse
import retrofit2.http.GET

/** The telehealth server's account API, called with the signed-in clinician's access token. */
interface AuthApi {
    /** The signed-in clinician: id, practice, name, e-mail and picture. */
    @GET("api/v1/user")
    suspend fun fetchUser(): UserResponse
}
