/*
 * Submits a payment by building a PaymentResource and wrapping it in a document. The meta strings
 * are serialized to JSON with PaymentMetaAdapter and attached as the document's meta. The document
 * is then posted through the refresher's token API.
 */
package app.auth2

import com.calvavex.clients.network.resources.billing.PaymentMeta
import com.calvavex.clients.network.resources.billing.PaymentResource
import com.calvavex.clients.network.resources.billing.adapter.PaymentMetaAdapter
import app.billing7.CardAttributes
import java.io.IOException
import moe.banana.jsonapi2.l_2
import moe.banana.jsonapi2.o_2
import okio.Buffer

class SubmitPaymentMeta constructor(private val amount: Double,
                                    private val clientId: String,
                                    private val useCard: Boolean,
                                    private val card: CardAttributes?,
                                    private val service: String,
                                    private val meta: List<String?>,
                                    private val auth: AuthTokenRefresher) {
    suspend operator fun invoke(): Any? {
        // The card is attached only when useCard is true; otherwise null is passed even if a card
        // is set.
        val resource = PaymentResource.new_(amount, clientId, if (useCard) card else null, service)
        val document = o_2<PaymentResource>(0)
        document.a = false
        document.b = null
        document.e(resource)

        val adapter = PaymentMetaAdapter()
        val pMeta = PaymentMeta(meta, false)

        // Serialize the payment meta into a JSON buffer for the document
        val result = try {
            val buffer = Buffer()
            adapter.toJson(buffer, pMeta)
            // Reads buffer.size bytes, which is the whole buffer, so the meta holds exactly what
            // the adapter wrote.
            l_2(buffer.readByteString(buffer.size))
        } catch (e: IOException) {
            // An I/O failure during serialization is rethrown unchecked, so invoke fails before
            // any request is sent.
            throw RuntimeException("JsonBuffer failed to serialize value with [" + PaymentMetaAdapter::class.java + "]", e)
        }
        document.setMeta(result)
        val api = auth.getTokenApi()
        return api.submitPayment(document)
    }

}
