/*
 * Fetches contacts filtered by the request parameters. It then adds to the document's included
 * resources any couple partner that is among the returned contacts but not yet included as a
 * contacts resource. After that, it re-reads the document as an array.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.network.JSONApiRequestParameters
import moe.banana.jsonapi2.ArrayDocument

class ContactsWithIncludesFetchCall(
    private val service: ApiManager,
    private val parameters: JSONApiRequestParameters
) : ServiceCall<ArrayDocument<Contact>> {

    override suspend operator fun invoke(): ArrayDocument<Contact> {
        val contactsDocument = service.getApi().getContacts(parameters.paramsMap)

        with(contactsDocument.asArrayDocument<Contact>()) {
            val contactIds = map { it.id }
            val coupleIds = map { it.coupleIds() }.flatten()
            // Included ids are collected once, before the loop, and only from resources whose type
            // is "contacts".
            val includedIds = contactsDocument.included
                .filter { it.type == "contacts" }.map { it.id }

            // Couple contacts that are in the data but not yet included get added to the includes.
            coupleIds.forEach { coupleId ->
                if (!includedIds.contains(coupleId) &&
                    contactIds.contains(coupleId)
                )
                    // For example, if A and B are both returned and coupled, and B is missing from
                    // the includes, then B is added. A couple id that is not among the returned
                    // contacts is skipped.
                    contactsDocument.addInclude(firstOrNull { it.id == coupleId })
            }

            return contactsDocument.asArrayDocument()
        }
    }

}
