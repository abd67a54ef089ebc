package com.calvavex.clients.repository.factory

import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * Turns a failed portal call into the error the screens show: an HTTP error carries the detail of
 * the first JSON:API error in its answer as its message.
 */
class RepositoryFactory {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun createError(error: Throwable): Throwable {
        if (error !is HttpException) return error
        val detail = try {
            val body = error.response()?.errorBody()?.string().orEmpty()
            ((adapter.fromJson(body) as? Map<*, *>)?.get("errors") as? List<*>)
                ?.firstNotNullOfOrNull { (it as? Map<*, *>)?.get("detail") as? String }
        } catch (e: Exception) {
            null
        }
        return if (detail == null) error else Exception(detail, error)
    }
}
