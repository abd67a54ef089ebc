/*
 * Groups a string provider, a preference repository and a billing document mapper as read-only
 * properties, with no logic of its own.
 */
package app.factories

import app.billing.text.BillingDocumentMapper
import com.calvavex.clients.settings.IPreferenceRepository
import strings.StringProvider

class BillingFactory(
    val stringProvider: StringProvider,
    val preferenceRepository: IPreferenceRepository,
    val billingAdapterItemFactory: BillingDocumentMapper
)
