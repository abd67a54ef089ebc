/*
 * Refreshes a token against the default server and stores the auth records it returns. The HTTP
 * client and API proxy are built lazily on the first syncToken call and then reused.
 */
package network3

import app.auth.fields.AuthRecordRepository2
import com.google.gson.Gson
import com.calvavex.clients.network.interceptors.ResponseInterceptor
import com.calvavex.clients.network.resources.CfaTokenResource
import com.squareup.moshi.Moshi
import config.UrlProvider
import okhttp3.ConnectionPool
import mappers.toAuthRecords
import moe.banana.jsonapi2.JsonApiConverterFactory
import network.ClientPortalApi as CalvaVexApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class CfaTokenRepository(
  private val urlProvider: UrlProvider,
  private val authRecordRepository: AuthRecordRepository2,
  private val moshi: Moshi,
  private val gson: Gson
): TokenApi {

  private val retrofit = lazy {
    val bcfBuilder = OkHttpClient.Builder().apply {
      // OkHttp runs application interceptors in the order they are added, so the one built with 4
      // sees the request first.
      addInterceptor(ResponseInterceptor(4))
      addInterceptor(ResponseInterceptor(3))

      val loggerInterceptor = HttpLoggingInterceptor()
      loggerInterceptor.apply {
        level = HttpLoggingInterceptor.Level.NONE
      }

      addInterceptor(loggerInterceptor)

      connectTimeout(3, TimeUnit.MINUTES)
      readTimeout(3, TimeUnit.MINUTES)
      // Keeps at most 2 idle connections, each for up to 5 minutes.
      connectionPool(ConnectionPool(2, 5, TimeUnit.MINUTES))
    }

    val httpClient = bcfBuilder.build()
    // Retrofit tries converter factories in order, so the JSON:API converter gets first pick and
    // Gson handles the types it declines.
    Retrofit.Builder()
      .baseUrl(urlProvider.getDefaultServer())
      .client(httpClient)
      .addConverterFactory(JsonApiConverterFactory.create(moshi))
      .addConverterFactory(GsonConverterFactory.create(gson))
      .build()
  }

  private val loginApi: CalvaVexApi by lazy {
    retrofit.value.create(CalvaVexApi::class.java)
  }

  override suspend fun syncToken(token: String) {
    val authRecords = loginApi.refreshCfaToken(CfaTokenResource.new(token)).toAuthRecords()
    authRecordRepository.saveAuthRecords(authRecords)
  }

}
