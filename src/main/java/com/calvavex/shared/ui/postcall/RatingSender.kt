package com.calvavex.shared.ui.postcall

import android.util.Log
import api.ApiService
import com.calvavex.shared.network.model.RatingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends a call's rating to the telehealth server in the background, so it still goes out once the
 * rating screen has closed; a rating that can't be sent is logged and dropped.
 */
class RatingSender(private val api: ApiService) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun send(request: RatingRequest) {
        scope.launch {
            try {
                api.sendRating(request)
            } catch (e: Exception) {
                Log.w("RatingSender", "The call's rating could not be sent", e)
            }
        }
    }
}
