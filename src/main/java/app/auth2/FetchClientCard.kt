/*
 * Calls updateCard for the card id with a ClientCardResource built from the same id and true, and
 * returns the raw body.
 */
package app.auth2

import com.calvavex.clients.network.resources.billing.ClientCardResource
import okhttp3.ResponseBody

class FetchClientCard(val repository: ApiManager, val id: String) {

    suspend operator fun invoke(): ResponseBody {
        return repository.tokenApi.updateCard(id, ClientCardResource.new(id, true))
    }
}
