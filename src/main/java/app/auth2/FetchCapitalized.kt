/*
 * Downloads a billing item PDF as a response body, after upper-casing the first character of the
 * document type's value, so "invoice" becomes "Invoice".
 */
package app.auth2

import app.billing7.DocumentType
import java.util.Locale

class FetchCapitalized(
        private val service: ApiManager,
        private val source: DocumentType,
        private val token: String

) {
    suspend operator fun invoke(): okhttp3.ResponseBody {
        val api = service.tokenApi
        var capitalized = source.getValue()
        // The guard avoids indexing into an empty value, which is then sent unchanged.
        if (capitalized.isNotEmpty()) {
            val description = capitalized[0].toString()
            val locale = Locale.ROOT
            val formatted = description.uppercase(locale)

            capitalized = formatted + capitalized.substring(1)
        }

        return api.downloadBillingItemPdf(capitalized, token)
    }
}
