package app.billing5

import app.billing2.BillingRepository
import com.calvavex.clients.settings.IPreferenceRepository
import extensions.orFalse

/**
 * Tells whether the current user has at least one stored payment card.
 */
class BillingStatusChecker(
    private val billingRepository: BillingRepository,
    private val preferenceRepository: IPreferenceRepository,
) {
    /**
     * Null billing data or a null card list counts as having no payment methods.
     */
    fun hasPaymentMethods(): Boolean =
        billingRepository.billingData?.cards?.isNotEmpty().orFalse()
}
