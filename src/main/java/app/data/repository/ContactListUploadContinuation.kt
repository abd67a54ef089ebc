package app.data.repository

import app.messaging.api.ConversationsListFetchCall
import com.calvavex.messaging.common.network.JSONApiRequestParameters

internal class ContactListUploadContinuation(
    private val repository: ContactRepository,
    private val participants: ArrayList<*>,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        // The conversations whose ids the participants list names, as given; an empty list sends an
        // empty filter.
        val parameters = JSONApiRequestParameters.Builder().addFilterParam(Pair("ids", participants.joinToString(","))).build()
        return ConversationsListFetchCall(repository.apiManager, parameters)()
    }
}
