/*
 * Posts the given contacts to the batch-create endpoint in a single request and returns the
 * response read as an array document of Contact.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Contact
import moe.banana.jsonapi2.ArrayDocument

class ContactsBatchCreateCall(
    private val service: ApiManager,
    private val contacts: List<Contact>
) : ServiceCall<ArrayDocument<Contact>> {

    override suspend fun invoke(): ArrayDocument<Contact> =
        service.getApi().createContactsBatch(contacts).asArrayDocument()
}
