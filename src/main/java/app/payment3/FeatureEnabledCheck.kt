/*
 * Looks up the owner's client and stores that client's feature-enabled flag on the owner.
 */
package app.payment3

import kotlinx.coroutines.flow.single

class FeatureEnabledCheck(
    private val owner: CheckoutController
) {
    suspend fun run() {
        val client = owner.clientLookup(owner.args.clientInfo)
        // single() suspends until the flow completes and throws unless the flow emits exactly one
        // value.
        owner.featureEnabled = client.observeFeatureEnabled().single()
    }
}
