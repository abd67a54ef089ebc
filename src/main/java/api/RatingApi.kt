package api

import com.calvavex.shared.network.model.RatingRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The telehealth server's call ratings. */
interface RatingApi {
    @POST("api/v1/ratings")
    suspend fun sendRating(@Body request: RatingRequest)
}
