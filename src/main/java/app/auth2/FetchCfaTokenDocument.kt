/*
 * Posts the given CFA token resource through the API returned by getApi and wraps the reply as a
 * JSON:API array document of CFA tokens.
 */
package app.auth2

import com.calvavex.clients.network.resources.CfaTokenResource
import moe.banana.jsonapi2.ArrayDocument

class FetchCfaTokenDocument(val repository: ApiManager, val resource: com.calvavex.clients.network.resources.CfaTokenResource) {

    suspend operator fun invoke(): ArrayDocument<CfaTokenResource> {
        return repository.getApi().createCfaToken(resource).asArrayDocument()
    }
}
