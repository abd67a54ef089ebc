/*
 * Builds Retrofit clients for the client portal API or creates CalvaVexApi proxies, with the index
 * choosing which. Indexes 0 and 1 build a new OkHttpClient and Retrofit on every call, both using
 * the refresher's Moshi and Gson. Index 0 has a fixed base URL, while index 1 takes its base URL
 * from the current auth record. Other indexes use Retrofit instances the refresher already holds.
 */
package app.auth2

import com.calvavex.clients.network.interceptors.AuthInterceptor
import com.calvavex.clients.network.interceptors.ResponseInterceptor
import http.ClientAuthenticator
import moe.banana.jsonapi2.JsonApiConverterFactory
import network.CalvaVexApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// 0 and 1 build the portal and the session Retrofit instances, the rest create the API from them
class ApiServiceFactory(val mRepository: AuthTokenRefresher, val mIndex: Int) {

    /**
     * The return type depends on mIndex: Retrofit for 0 and 1, CalvaVexApi otherwise, so
     * callers must cast.
     */
    operator fun invoke(): Any {
        return when (mIndex) {
            0 -> {
                val baseUrl = "https://clientportal.example/client-portal-api/"

                val httpClient =
                    OkHttpClient.Builder().apply {
                        // Application interceptors run in the order they are added for requests
                        // and in reverse order for responses, so reordering them changes which
                        // interceptor sees another's changes.
                        addInterceptor(ResponseInterceptor(4))
                        addInterceptor(ResponseInterceptor(3))
                        addInterceptor(ResponseInterceptor(0))
                        addInterceptor(HttpLoggingInterceptor().apply {
                            // Level NONE makes this interceptor log nothing.
                            level = HttpLoggingInterceptor.Level.NONE
                        })
                        connectTimeout(1, TimeUnit.MINUTES)
                        readTimeout(1, TimeUnit.MINUTES)
                        // OkHttp calls the authenticator on a 401 response to get a request to
                        // retry.
                        authenticator(ClientAuthenticator(2))
                    }

                // Retrofit tries converter factories in the order added, so the JSON:API factory
                // is asked first and Gson handles any type it declines.
                val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient.build())
                    .addConverterFactory(JsonApiConverterFactory.create(mRepository.moshi))
                    .addConverterFactory(GsonConverterFactory.create(mRepository.gson))
                    .build()

                retrofit
            }

            1 -> {
                // The record is read once here, so this Retrofit keeps the same base URL even if
                // the current record changes later.
                val currentRecord = mRepository.urlProvider.authRecordRepository.findCurrentRecord()
                // With no record, the URL is only the relative path, which Retrofit rejects when
                // building. practiceUrl needs a trailing slash for the join to form a valid base.
                val baseUrl = currentRecord?.practiceUrl.orEmpty() + "client-portal-api/"
                val httpClient = OkHttpClient.Builder().apply {
                    addInterceptor(AuthInterceptor(mRepository.authRecordRepository, mRepository.urlProvider))
                    addInterceptor(ResponseInterceptor(2))
                    addInterceptor(ResponseInterceptor(0))
                    // A network interceptor runs for each actual network request, including
                    // redirects, and does not run for responses served from cache.
                    addNetworkInterceptor(ResponseInterceptor(1))
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    })
                    connectTimeout(1, TimeUnit.MINUTES)
                    readTimeout(1, TimeUnit.MINUTES)
                    authenticator(ClientAuthenticator(2))
                }

                val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient.build())
                    .addConverterFactory(JsonApiConverterFactory.create(mRepository.moshi))
                    .addConverterFactory(GsonConverterFactory.create(mRepository.gson))
                    .build()

                retrofit
            }

            2 -> {
                mRepository.retrofit.create(CalvaVexApi::class.java)
            }

            else -> {
                // Every index other than 0, 1 and 2, including negative ones, ends up here.
                mRepository.tokenRetrofit.create(CalvaVexApi::class.java)
            }
        }
    }
}
